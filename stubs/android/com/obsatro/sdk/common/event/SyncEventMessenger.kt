// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.event.SyncEventMessenger.
package com.obsatro.sdk.common.event

import java.util.concurrent.CopyOnWriteArrayList

/**
 * An [EventMessenger] that calls the listeners on the publishing thread, in the order they were
 * registered, before [publish] returns. A listener may register or unregister while an event is
 * being delivered; that takes effect from the next event.
 */
public open class SyncEventMessenger<T> : EventMessenger<T> {

    private class Registration<E>(val type: Class<E>, val listener: EventListener<E>)

    private val registrations = CopyOnWriteArrayList<Registration<*>>()

    override fun <E : T> register(type: Class<E>, listener: EventListener<E>) {
        registrations.add(Registration(type, listener))
    }

    override fun unregister(listener: EventListener<*>) {
        registrations.removeAll { it.listener == listener }
    }

    override fun publish(event: T) {
        for (registration in registrations) {
            deliver(registration, event)
        }
    }

    private fun <E> deliver(registration: Registration<E>, event: T) {
        if (registration.type.isInstance(event)) {
            registration.listener.onEvent(registration.type.cast(event))
        }
    }
}
