/*
 * Delegates to another owner producer and returns whatever it yields on each call, with no
 * caching.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer2(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
