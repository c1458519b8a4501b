/*
 * Supplies CreationExtras as a callable object, usable wherever an extras producer lambda is
 * expected.
 */
package com.obtetro.velravia.marker.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// 优先使用 extrasProducer 提供的 CreationExtras，否则使用 Activity 默认的
class ViewModelCreationExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisViewModels: ComponentActivity
) :
    () -> CreationExtras {
    /**
     * The fallback applies both when no producer is given and when the producer returns null.
     */
    override fun invoke() = extrasProducer?.invoke()
        ?: thisViewModels.defaultViewModelCreationExtras
}
