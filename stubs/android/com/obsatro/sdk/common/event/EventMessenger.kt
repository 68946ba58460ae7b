// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.event.EventMessenger and its helpers.
package com.obsatro.sdk.common.event

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Publishes events of type [T] to the listeners registered for their class.
 */
public interface EventMessenger<T> {
    /** Registers [listener] for the published events that are instances of [type]. */
    public fun <E : T> register(type: Class<E>, listener: EventListener<E>)

    /** Removes every registration of [listener]. */
    public fun unregister(listener: EventListener<*>)

    public fun publish(event: T)
}

/**
 * Registers [listener] for the published events of the type it listens to.
 */
public inline fun <T, reified E : T> EventMessenger<T>.register(listener: EventListener<E>) {
    register(E::class.java, listener)
}

/**
 * Suspends until [awaited] (an event equal to it) is published.
 */
public suspend fun <T> EventMessenger<T>.awaitEvent(awaited: T) {
    suspendCancellableCoroutine { continuation ->
        val listener = object : EventListener<Any?> {
            override fun onEvent(event: Any?) {
                if (event == awaited) {
                    unregister(this)
                    if (continuation.isActive) continuation.resume(Unit)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        register(Any::class.java as Class<T & Any>, listener)
        continuation.invokeOnCancellation { unregister(listener) }
    }
}
