/*
 * Supplies the CreationExtras used when building a ViewModel: a producer passed in by the caller
 * wins, otherwise the activity's defaults are used.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasSupplier(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity's default extras are used only when extrasProducer itself is null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
