/*
 * Offers a prepare hook that accepts a Context and does nothing with it, so calling it has no
 * effect.
 */
package com.obtetro.velravia.marker.android.channel

import android.content.Context

class DebugTools {

    fun prepare(context: Context) {
        // do nothing.
    }
}
