/*
 * Supplies CreationExtras for a view model held by a lazily resolved owner, falling back in steps
 * until something is found.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 委托 viewModels() 的 extrasProducer
 */
class OwnerExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The order is the caller's producer, then the owner's defaults if it has a default
        // factory, then CreationExtras.Empty; reading ownerLazy.value resolves the owner.
        return extrasProducer?.invoke()
            ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
