/*
 * Runs a block while holding the monitor of the given lock object.
 */
package app.concurrency

import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
public inline fun <T> synchronizedBy(lock: Any, block: () -> T): T {
    return synchronized(lock, block)
}
