package app.optional

import java.util.Optional

/**
 * Returns a [Sequence] of a single element in this [Optional][java.util.Optional], if any.
 *
 * @since 1.8
 */
@SinceKotlin("1.8")
public fun <T : Any> java.util.Optional<out T>.toSequence(): Sequence<T> {
    if (isPresent) {
        // get() runs now, not lazily, and cannot throw since isPresent was checked.
        return sequenceOf(get())
    } else {
        return emptySequence()
    }
}

/**
 * Returns a value contained in this [Optional][java.util.Optional] or [defaultValue] if [Optional] is empty.
 * @since 1.8
 */
@SinceKotlin("1.8")
public fun <T : Any> java.util.Optional<out T>.getOrDefaultValue(defaultValue: T): T {
    // defaultValue is evaluated by the caller even when a value is present; getOrElseCompute
    // avoids that for costly defaults.
    return if (isPresent) get() else defaultValue
}

/**
 * Returns a value contained in this [Optional][java.util.Optional] or the result of [defaultValue] if [Optional] is empty.
 * @since 1.8
 */
@SinceKotlin("1.8")
public fun <T : Any> java.util.Optional<out T>.getOrElseCompute(defaultValue: () -> T): T {
    // The lambda runs only for an empty Optional.
    return if (isPresent) get() else defaultValue()
}

/**
 * Returns a value contained in this [Optional][java.util.Optional] or `null` if [Optional] is empty.
 * @since 1.8
 */
@SinceKotlin("1.8")
public fun <T : Any> java.util.Optional<T>.getOrNull(): T? {
    // Java's orElse accepts null, so an empty Optional yields null instead of throwing.
    return orElse(null)
}

/**
 * Append a value contained in this [Optional][java.util.Optional] to the given [destination].
 *
 * @since 1.8
 */
@SinceKotlin("1.8")
public fun <T : Any, C : MutableCollection<in T>> java.util.Optional<T>.appendTo(destination: C): C {
    // An empty Optional leaves destination untouched, but the same instance is still returned for
    // chaining.
    if (isPresent) {
        destination.add(get())
    }
    return destination
}

/**
 * Returns a [List] of a single element in this [Optional][java.util.Optional], if any.
 *
 * @since 1.8
 */
@SinceKotlin("1.8")
public fun <T : Any> java.util.Optional<out T>.toList(): List<T> {
    return if (isPresent) listOf(get()) else emptyList()
}

/**
 * Returns a [Set] of a single element in this [Optional][java.util.Optional], if any.
 *
 * @since 1.8
 */
@SinceKotlin("1.8")
public fun <T : Any> java.util.Optional<out T>.toSet(): Set<T> {
    return if (isPresent) setOf(get()) else emptySet()
}
