/*
 * Packs a batch of route planning result events into one FCD protobuf sequence, converting each
 * event to a container with the same last known position, and returns its serialized bytes as a
 * single transport message.
 */
package com.obsatro.sdk.telemetry.routing

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.telemetry.Archive
import com.obsatro.sdk.telemetry.Event
import com.obsatro.sdk.telemetry.TransportMessage
import com.obsatro.sdk.telemetry.routing.internal.toFcdContainer
import com.obsatro.trace.fcd.ingest.parsers.FCDSequence
import kotlin.reflect.KClass

/**
 * An [Archive] to encode events into [FCDSequence].
 */
public class RoutingFcdArchive : Archive {
    override val supportedEventTypes: Set<KClass<out Event>> = setOf(RoutePlanningResultEvent::class)

    override fun encode(
        events: List<Event>,
        lastKnownPosition: GeoPoint?,
    ): List<TransportMessage> {
        // Checks each event's exact runtime class, so a mixed batch fails with
        // IllegalArgumentException before anything is encoded.
        require(events.all { it::class in supportedEventTypes })

        val sequence = FCDSequence.Sequence.newBuilder()
            .apply {
                // Containers keep the input order; an empty list still yields one message.
                events.forEach { event ->
                    addContainer(event.toFcdContainer(lastKnownPosition))
                }
            }.build()

        return listOf(
            TransportMessage(sequence.toByteArray()),
        )
    }
}
