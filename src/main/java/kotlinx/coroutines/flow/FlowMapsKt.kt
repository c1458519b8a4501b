/*
 * Terminal operators that collect a flow into lists, sets and maps, suspending until the upstream
 * completes. The plain variants create a LinkedHashMap and pass it to the matching ...To variant,
 * which calls collect, writes each element into the given destination and returns it. If the flow
 * or a lambda throws, the exception propagates and the destination keeps what was already added.
 */
package kotlinx.coroutines.flow

public suspend fun <T> Flow<T>.collectToList(
    list: MutableList<T> = ArrayList(),
): List<T> = toCollection(list)

/**
 * The default LinkedHashSet drops repeated elements and keeps the order of each value's first
 * emission.
 */
public suspend fun <T> Flow<T>.collectToSet(
    set: MutableSet<T> = LinkedHashSet(),
): Set<T> = toCollection(set)

public suspend inline fun <T, K, V> Flow<T>.associate(
    crossinline transform: suspend (T) -> Pair<K, V>,
): Map<K, V> = LinkedHashMap<K, V>().also { associatePairTo(it, transform) }

public suspend inline fun <T, K> Flow<T>.associateBy(
    crossinline keySelector: suspend (T) -> K,
): Map<K, T> = associateByTo(LinkedHashMap(), keySelector)

public suspend inline fun <T, K, V> Flow<T>.associateByValue(
    crossinline keySelector: suspend (T) -> K,
    crossinline valueTransform: suspend (T) -> V,
): Map<K, V> = LinkedHashMap<K, V>().also { associateByValueTo(it, keySelector, valueTransform) }

public suspend inline fun <T, K, M : MutableMap<in K, in T>> Flow<T>.associateByTo(
    dest: M,
    crossinline keySelector: suspend (T) -> K,
): M {
    // put overwrites a repeated key, so the last element wins while the key keeps its first slot;
    // keys a, b, a give a mapped to the third element and b to the second.
    collect { dest.put(keySelector(it), it) }
    return dest
}

public suspend inline fun <T, K, V, M : MutableMap<in K, in V>> Flow<T>.associateByValueTo(
    dest: M,
    crossinline keySelector: suspend (T) -> K,
    crossinline valueTransform: suspend (T) -> V,
): M {
    collect { dest.put(keySelector(it), valueTransform(it)) }
    return dest
}

public suspend inline fun <T, K, V, M : MutableMap<in K, in V>> Flow<T>.associatePairTo(
    dest: M,
    crossinline transform: suspend (T) -> Pair<K, V>,
): M {
    // Adding a Pair to a map puts it, so repeated keys are overwritten the same way as in
    // associateByTo.
    collect { dest += transform(it) }
    return dest
}

public suspend inline fun <K, V> Flow<K>.associateWith(
    crossinline valueSelector: suspend (K) -> V,
): Map<K, V> = associateWithTo(LinkedHashMap(), valueSelector)

public suspend inline fun <K, V, M : MutableMap<in K, in V>> Flow<K>.associateWithTo(
    dest: M,
    crossinline valueSelector: suspend (K) -> V,
): M {
    collect { dest.put(it, valueSelector(it)) }
    return dest
}

public suspend inline fun <T, K> Flow<T>.groupBy(
    crossinline keySelector: suspend (T) -> K,
): Map<K, List<T>> = groupByTo(LinkedHashMap(), keySelector)

public suspend inline fun <T, K, V> Flow<T>.groupByValue(
    crossinline keySelector: suspend (T) -> K,
    crossinline valueTransform: suspend (T) -> V,
): Map<K, List<V>> = groupByValueTo(LinkedHashMap(), keySelector, valueTransform)

public suspend inline fun <T, K, M : MutableMap<in K, MutableList<T>>> Flow<T>.groupByTo(
    dest: M,
    crossinline keySelector: suspend (T) -> K,
): M {
    // getOrPut creates a list only on a key's first appearance; keying 1, 2, 3 by it % 2 gives
    // {1=[1, 3], 0=[2]}.
    collect { dest.getOrPut(keySelector(it)) { mutableListOf() } += it }
    return dest
}

public suspend inline fun <T, K, V, M : MutableMap<in K, MutableList<V>>> Flow<T>.groupByValueTo(
    dest: M,
    crossinline keySelector: suspend (T) -> K,
    crossinline valueTransform: suspend (T) -> V,
): M {
    collect { dest.getOrPut(keySelector(it)) { mutableListOf() } += valueTransform(it) }
    return dest
}

public suspend fun <T, C : MutableCollection<in T>> Flow<T>.toCollection(destination: C): C {
    // Each value is added in emission order; the destination's own add rules decide whether
    // duplicates are kept.
    collect(object : FlowCollector<T> { override suspend fun emit(value: T) { destination.add(value) } })
    return destination
}
