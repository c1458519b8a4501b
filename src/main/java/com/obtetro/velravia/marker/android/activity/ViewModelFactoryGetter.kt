/*
 * Returns the activity's default ViewModel factory each time it is invoked, as a function-typed
 * provider.
 */
package com.obtetro.velravia.marker.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory

}
