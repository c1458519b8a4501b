package com.obtetro.velravia.marker.android.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Two wrappers around the same lambda count as equal, and hashCode follows the lambda, so lookups
 * by observer still match.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
