/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, with identity based on the
 * wrapped function.
 */
package com.obtetro.velravia.marker.android.activity

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two observers count as equal when they wrap the same function object, so removing an
     * observer can use a fresh wrapper around the original lambda.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    /**
     * Hashes the delegate so the hash agrees with equals.
     */
    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(t: T) = function.invoke(t)
}
