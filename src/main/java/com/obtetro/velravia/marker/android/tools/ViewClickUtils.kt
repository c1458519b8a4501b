/*
 * Attaches or clears click handlers by a flag: when disabled the listener is set to null, so
 * earlier handlers are removed rather than left in place.
 */
package com.obtetro.velravia.marker.android.tools

import android.view.View

object ViewClickUtils {

    fun setClickListener(
        view: View?,
        enabled: Boolean,
        listener: View.OnClickListener?
    ) {
        view?.setOnClickListener(if (enabled) listener else null)
    }

    fun setClickAction(
        view: View,
        enabled: Boolean,
        action: (() -> Unit)?
    ) {
        if (!enabled || action == null) {
            view.setOnClickListener(null)
            return
        }
        view.setOnClickListener { action() }
    }

    /**
     * Clicks work only when at least one item is selected; a count of zero or less clears the
     * listener.
     */
    fun setClickListenerByCount(
        view: View?,
        selectedCount: Int,
        listener: View.OnClickListener?
    ) {
        setClickListener(view, selectedCount > 0, listener)
    }

}
