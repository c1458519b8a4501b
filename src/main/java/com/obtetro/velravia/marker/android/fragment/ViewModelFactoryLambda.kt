/*
 * Yields the ViewModelProvider.Factory for the owner that the lazy resolves. It uses the owner's
 * default factory when the owner has one, and otherwise the fragment's default factory.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

private class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved from the lazy on the first call only, and later calls reuse it.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        else fragment.defaultViewModelProviderFactory
    }
}
