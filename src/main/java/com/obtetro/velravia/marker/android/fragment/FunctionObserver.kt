/*
 * Wraps a plain function as a LiveData Observer that forwards each value to it. Equality and
 * hashing go through the wrapped function, not this wrapper.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将 (Any?) -> Unit 转为 Android Observer。
 */
class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers around the same function compare equal, so an equality lookup with a fresh
     * wrapper, such as a removal, can match the one registered earlier.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
