/*
 * Supplies CreationExtras for a ViewModel lookup as a no-argument function: the caller's
 * extrasProducer is used when one is given, otherwise the activity's defaults.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0

/**
 * 取得 ViewModel 的創建額外參數。
 *
 * 優先使用 [extrasProducer] 提供的值，若為 null 則回退到預設值。
 */
internal class ExtrasProviderM0(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity,
) : Function0<CreationExtras> {
    /**
     * The producer's result type is non-null, so the default extras are read only when no producer
     * was passed.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
}
