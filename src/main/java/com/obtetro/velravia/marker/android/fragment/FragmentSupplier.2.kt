package com.obtetro.velravia.marker.android.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

/**
 * Always returns the fragment given at construction, never a new one.
 */
private class FragmentSupplier(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
