/*
 * Hands back the lazily resolved owner's ViewModelStore, resolving the owner on the first call.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProducer2(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
