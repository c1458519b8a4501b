/*
 * Supplies the wrapped activity's ViewModelStore when invoked; the lookup happens at call time,
 * not at construction.
 */
package com.obtetro.velravia.marker.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
