/*
 * Returns the activity's default ViewModel provider factory, read from the activity on each call.
 */
package com.obtetro.velravia.marker.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryFallback(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
