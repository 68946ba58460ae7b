// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.event.EventPublisher.
package com.obsatro.sdk.common.event

/**
 * Hands events on to whoever listens.
 */
public fun interface EventPublisher {
    public fun publish(event: Event)
}
