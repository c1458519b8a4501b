/*
 * Supplies a ViewModelProvider.Factory when invoked, taking the owner's default factory if it has
 * one, else the fragment's.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProducer2(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The safe cast yields null for owners lacking HasDefaultViewModelProviderFactory, which
        // sends the elvis to fragment.defaultViewModelProviderFactory.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
