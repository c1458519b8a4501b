/*
 * Returns the activity's defaultViewModelProviderFactory as a no-argument function for lazy
 * ViewModel lookup, reading it fresh on each invoke instead of caching it.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

/** 為 viewModels 委派提供 Activity 預設的 ViewModelProvider.Factory。 */
internal class FactoryProviderN0(val thisViewModels: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        thisViewModels.defaultViewModelProviderFactory
}
