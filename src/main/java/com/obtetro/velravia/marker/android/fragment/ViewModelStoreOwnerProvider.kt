/*
 * Adapts a store-owner producer to Function0, invoking it anew on every call without caching.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
