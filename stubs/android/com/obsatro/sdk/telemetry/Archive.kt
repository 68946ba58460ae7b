// Stand-in for a missing part of the SDK: encodes telemetry events into messages to send.
package com.obsatro.sdk.telemetry

import com.obsatro.sdk.location.GeoPoint
import kotlin.reflect.KClass

/**
 * Encodes the events of the types it supports into messages for a [Transport].
 */
public interface Archive {
    /** The event classes this archive encodes. */
    public val supportedEventTypes: Set<KClass<out Event>>

    /**
     * Encodes [events], all of supported types, with the last known position.
     */
    public fun encode(events: List<Event>, lastKnownPosition: GeoPoint?): List<TransportMessage>
}
