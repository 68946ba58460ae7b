// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.event.EventMessenger and its helpers.
package com.obsatro.sdk.common.event

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Publishes events to the listeners registered for their class.
 */
public interface EventMessenger : EventPublisher {
    /** Registers [listener] for the published events that are instances of [type]. */
    public fun <T> register(type: Class<T>, listener: EventListener<T>)

    /** Removes every registration of [listener]. */
    public fun unregister(listener: EventListener<*>)

    /** Hands [message] to the listeners registered for its class. */
    override fun publish(message: Event)
}

/**
 * Registers [listener] for the published events of the type it listens to.
 */
public inline fun <reified T> EventMessenger.register(listener: EventListener<T>) {
    register(T::class.java, listener)
}

/**
 * Suspends until [awaited] (an event equal to it) is published.
 */
public suspend fun EventMessenger.awaitEvent(awaited: Event) {
    suspendCancellableCoroutine { continuation ->
        val listener = object : EventListener<Event> {
            override fun onEvent(event: Event) {
                if (event == awaited) {
                    unregister(this)
                    if (continuation.isActive) continuation.resume(Unit)
                }
            }
        }
        register(Event::class.java, listener)
        continuation.invokeOnCancellation { unregister(listener) }
    }
}
