/*
 * Function object that returns the activity's default ViewModelProvider.Factory each time it is
 * invoked, for places that expect a factory-supplying lambda.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactorySupplier(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
