/*
 * Function object that returns the activity's ViewModelStore on each call, so ViewModel lookups
 * are scoped to that activity.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreSupplier(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
