/*
 * Supplies CreationExtras for a ViewModel lookup, preferring the explicit producer and falling
 * back to what the lazily resolved owner offers.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        // The owner Lazy is read only when no producer was given; an owner without a default
        // factory yields CreationExtras.Empty.
        val i = (extrasProducer?.invoke() ?: (ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }))
        return i
    }
}
