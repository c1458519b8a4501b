/*
 * Wraps a fragment as a producer that returns it on every call.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.fragment.app.Fragment

class ThisFragmentProducer2(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
