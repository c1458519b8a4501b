/*
 * Returns the ViewModelStore of a lazily resolved owner, so the view models live as long as that
 * owner.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 委托 viewModels() 的 storeProducer
 */
class OwnerStoreSupplier(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The first call resolves the lazy owner, and later calls reuse it.
        return ownerLazy.value.viewModelStore
    }
}
