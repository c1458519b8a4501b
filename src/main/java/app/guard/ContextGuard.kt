/*
 * Holds one method that accepts an Android Context and returns without acting.
 */
package app.guard

import android.content.Context

class ContextGuard {
    fun checkContext(context: Context) {
    }
}
