/*
 * Provides small helpers for AutoCloseable: an adapter that turns a lambda into a closeable, a
 * no-op function, and a use-style runner that always closes its receiver. If the block throws, a
 * failure while closing is attached to that exception as a suppressed exception instead of
 * replacing it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util.closeable

import kotlin.SinceKotlin
import kotlin.internal.InlineOnly
import kotlin.PublishedApi

@SinceKotlin("2.0")
@InlineOnly
public inline fun autoCloseableOf(crossinline closeAction: () -> Unit): AutoCloseable = object : AutoCloseable {
    override fun close() = closeAction()
}

@SinceKotlin("2.0")
public fun noOp() {}

// Closes the closeable; a failure while closing is attached to the original cause, if any.
@PublishedApi
@SinceKotlin("1.2")
internal fun closeWithCause(closeable: AutoCloseable?, cause: Throwable?) {
    if (closeable != null) {
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}

@SinceKotlin("1.2")
@InlineOnly
public inline fun <T : AutoCloseable, R> T.useCloseable(block: (T) -> R): R {
    // Remembers the block's exception so the finally step can tell closeWithCause whether to let a
    // close failure propagate or attach it as suppressed.
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        closeWithCause(this, exception)
    }
}
