// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.event.SyncEventMessenger.
package com.obsatro.sdk.common.event

import java.util.concurrent.CopyOnWriteArrayList

/**
 * An [EventMessenger] that calls the listeners on the publishing thread, in the order they were
 * registered, before [publish] returns. A listener may register or unregister while an event is
 * being delivered; that takes effect from the next event.
 */
public open class SyncEventMessenger : EventMessenger {

    private class Registration<T>(val type: Class<T>, val listener: EventListener<T>) {
        fun deliver(event: Event) {
            if (type.isInstance(event)) listener.onEvent(type.cast(event))
        }
    }

    private val registrations = CopyOnWriteArrayList<Registration<*>>()

    override fun <T> register(type: Class<T>, listener: EventListener<T>) {
        registrations.add(Registration(type, listener))
    }

    override fun unregister(listener: EventListener<*>) {
        registrations.removeAll { it.listener == listener }
    }

    override fun publish(message: Event) {
        for (registration in registrations) {
            registration.deliver(message)
        }
    }
}
