/*
 * Adapts a store-owner producer to Function0, calling the producer afresh on each invoke without
 * caching.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
