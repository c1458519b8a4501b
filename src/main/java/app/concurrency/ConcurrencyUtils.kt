package app.concurrency

import java.lang.reflect.Method
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.locks.ReentrantLock

@JvmField
val removeOnCancelMethod: Method? = runCatching {
    ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.java)
}.getOrNull()

/**
 * Membership uses identity (===), not equals.
 */
fun <E : Any?> newIdentitySet(size: Int) = Collections.newSetFromMap(IdentityHashMap<E, Boolean>(size))

/**
 * Tries to set a "remove on cancel" policy for the given executor.
 *
 * Returns `true` if the configuration was successful, `false` otherwise.
 */
fun tryRemoveOnCancelPolicy(executor: Executor) = try {
    if (executor is ScheduledThreadPoolExecutor && removeOnCancelMethod != null) {
        // A failing reflective call lands in the catch and reports false.
        removeOnCancelMethod.invoke(executor, true)
        true
    } else false
} catch (e: Throwable) { false }

@Suppress("NOTHING_TO_INLINE")
inline fun <T> ReentrantLock.withLock(block: () -> T): T {
    // lock() is outside try so unlock runs only once the lock is held.
    lock()
    try {
        return block()
    } finally {
        unlock()
    }
}
