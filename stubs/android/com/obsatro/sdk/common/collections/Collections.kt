// Stand-in for a missing part of the SDK: the collection helpers of com.obsatro.sdk.common.collections.
package com.obsatro.sdk.common.collections

/**
 * Adds [element]; throws IllegalArgumentException if the collection already holds it.
 */
public fun <T> MutableCollection<T>.addOrThrow(element: T) {
    require(add(element)) { "$element has already been added" }
}

/**
 * Searches this list, sorted ascending by [selector], for an element whose key equals [key].
 */
public fun <T, K : Comparable<K>> List<T>.binarySearchByOrNull(key: K, selector: (T) -> K): T? =
    binarySearchBy(key, selector = selector).let { index -> if (index >= 0) get(index) else null }

/**
 * The last element of this list, sorted ascending by [selector], whose key is below [key].
 */
public fun <T, K : Comparable<K>> List<T>.binarySearchByOrFirstBefore(key: K, selector: (T) -> K): T? =
    getOrNull(insertionPoint(key, selector) - 1)

/**
 * The first element of this list, sorted ascending by [selector], whose key is above [key].
 */
public fun <T, K : Comparable<K>> List<T>.binarySearchByOrFirstAfter(key: K, selector: (T) -> K): T? {
    val index = binarySearchBy(key, selector = selector)
    return getOrNull(if (index >= 0) index + 1 else -index - 1)
}

/**
 * The element of this list, sorted ascending by [selector], whose key equals [key]; else the one
 * that [choose] picks of the elements just below and just above it (or the one of them there is).
 */
public fun <T, K : Comparable<K>> List<T>.binarySearchByNearest(
    key: K,
    selector: T.() -> K,
    choose: (T, T) -> T,
): T? {
    val index = binarySearchBy(key, selector = selector)
    if (index >= 0) return get(index)
    val before = getOrNull(-index - 2)
    val after = getOrNull(-index - 1)
    return if (before != null && after != null) choose(before, after) else before ?: after
}

/** Where [key] would be inserted to keep the list sorted: the index of the first key not below it. */
private fun <T, K : Comparable<K>> List<T>.insertionPoint(key: K, selector: (T) -> K): Int {
    var index = binarySearchBy(key, selector = selector)
    if (index < 0) return -index - 1
    while (index > 0 && selector(get(index - 1)) == key) index--
    return index
}
