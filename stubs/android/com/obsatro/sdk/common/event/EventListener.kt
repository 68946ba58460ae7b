// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.event.EventListener.
package com.obsatro.sdk.common.event

/**
 * Receives the events of type [T] that an [EventMessenger] publishes.
 */
public fun interface EventListener<in T> {
    public fun onEvent(event: T)
}
