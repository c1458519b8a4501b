/*
 * Returns the fragment it was built with, making that fragment the owner of the requested view
 * models.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.fragment.app.Fragment

/**
 * 委托 viewModels() 的 ownerProducer
 */
class FragmentSupplier(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
