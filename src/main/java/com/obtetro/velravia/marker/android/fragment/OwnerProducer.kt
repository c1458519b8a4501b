/*
 * Wraps an owner function as a class, calling it anew on each request.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 调用 ownerProducer 获取 ViewModelStoreOwner
 */
class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // The result is not cached; each call runs the producer again.
        return ownerProducer()
    }
}
