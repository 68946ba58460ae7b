// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.coroutines.forEachInCoroutine.
package com.obsatro.sdk.common.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Calls [action] for each element in a coroutine of its own, launched in [scope] in the order of the
 * elements, so a slow or failing listener does not hold up the caller.
 */
public fun <T> Iterable<T>.forEachInCoroutine(scope: CoroutineScope, action: (T) -> Unit) {
    forEach { element -> scope.launch { action(element) } }
}
