/*
 * Wraps an owner producer as a function object that calls the producer again on every invoke.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
