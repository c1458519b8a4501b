/*
 * Wraps a lambda as a LiveData Observer that forwards each value. Equality and hashing go through
 * the wrapped function, so two wrappers around the same lambda count as one observer in
 * equality-based lookups such as removal.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** 將函式轉接為 LiveData 的 Observer。 */
internal class MomentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only an object that is both an Observer and a FunctionAdapter can compare equal.
        if (other is Observer<*> && other is FunctionAdapter) return getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
