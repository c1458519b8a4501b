/*
 * Supplies CreationExtras for a ViewModel lookup: the given producer's result when one is passed,
 * otherwise the activity's default extras, read on each invoke.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducerA(private val extrasProducer : (() -> CreationExtras)?, private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
