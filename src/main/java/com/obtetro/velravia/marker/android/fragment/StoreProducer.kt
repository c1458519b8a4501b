/*
 * Returns the ViewModelStore of a lazily resolved owner; the first invoke forces that owner's
 * initialization.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProducer(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
