package com.obtetro.velravia.marker.android.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Equality follows the wrapped function, so a fresh wrapper around the same function matches, and
 * can remove, the registered observer.
 */
class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: Any?) {
        function(t)
    }

}
