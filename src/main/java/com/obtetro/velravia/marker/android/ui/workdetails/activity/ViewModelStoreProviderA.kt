/*
 * Hands out the activity's ViewModelStore on each invoke, so ViewModels resolve against that
 * activity's store.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProviderA(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
