/*
 * Sets or clears a view's click listener based on a flag, a positive count, or whether an action
 * is present; a cleared case sets a null listener.
 */
package com.obtetro.velravia.marker.android.tools

import android.view.View

object ClickBindingUtils {
    fun setClickListenerIf(
        view: View?,
        enabled: Boolean,
        listener: View.OnClickListener?
    ) {
        view?.setOnClickListener(if (enabled) listener else null)
    }

    fun setClickListenerIfPositive(
        view: View?,
        count: Int,
        listener: View.OnClickListener?
    ) {
        // A count of 0 or less clears the listener.
        setClickListenerIf(view, count > 0, listener)
    }

    fun setClickAction(
        view: View,
        enabled: Boolean,
        action: (() -> Unit)?
    ) {
        // A null action is treated the same as a disabled flag, so the view never holds a listener
        // that would do nothing.
        if (!enabled || action == null) {
            view.setOnClickListener(null)
        } else {
            view.setOnClickListener {
                action()
            }
        }
    }
}
