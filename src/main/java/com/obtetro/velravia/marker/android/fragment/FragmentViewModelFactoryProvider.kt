/*
 * Picks the ViewModel factory from the lazily resolved store owner, falling back to the fragment's
 * own default factory.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // The owner's factory is used only when the owner implements
        // HasDefaultViewModelProviderFactory; otherwise the safe cast gives null and the
        // fragment's factory is returned.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
