/*
 * Wraps a fixed fragment as a no-argument function returning that same instance.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override operator fun invoke(): Fragment = fragment
}
