package com.obtetro.velravia.marker.android.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Kotlinの関数を[Observer]として扱うラッパー。等価性はラップした関数で判定する。
 */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    /**
     * Any Observer that is also a FunctionAdapter wrapping the same function counts as equal, so a
     * fresh wrapper can match an earlier one.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashes the wrapped function, keeping hashCode consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }

}
