/*
 * Returns the fragment it was built with, as a fixed owner function.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
