/*
 * Yields the host activity's ViewModelStore, so fragments of one activity share its view model
 * instances.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 内联 activityViewModels() 的 storeProducer
 */
class ActivityStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Looked up per call; throws while the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
