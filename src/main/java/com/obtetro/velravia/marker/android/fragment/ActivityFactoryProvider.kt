/*
 * Yields the host activity's default view model factory, so view models are created as the
 * activity would create them.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 内联 activityViewModels() 的 factoryProducer
 */
class ActivityFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Resolved on each call and not at construction, since the activity exists only after
        // attach.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
