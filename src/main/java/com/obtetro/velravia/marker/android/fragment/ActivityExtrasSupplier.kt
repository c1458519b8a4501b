/*
 * Supplies the CreationExtras used when building a view model scoped to the fragment's host
 * activity.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 内联 activityViewModels() 的 extrasProducer
 */
class ActivityExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A caller-supplied producer wins; otherwise the activity's defaults are used, and
        // requireActivity() throws if the fragment has no activity yet.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
