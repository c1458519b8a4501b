/*
 * Returns the fragment given at construction, as a producer function.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.fragment.app.Fragment

class ThisFragmentProducer(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
