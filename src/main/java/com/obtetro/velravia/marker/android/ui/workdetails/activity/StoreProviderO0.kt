/*
 * Returns the activity's viewModelStore as a no-argument function, so ViewModels requested through
 * a delegate are stored in and scoped to this activity.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

/** 為 viewModels 委派提供 Activity 的 ViewModelStore。 */
internal class StoreProviderO0(val thisViewModels: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        thisViewModels.viewModelStore
}
