/*
 * Exposes the ViewModelStore of a lazily resolved owner; the first invoke forces the Lazy and
 * later calls reuse that owner.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider2(
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
