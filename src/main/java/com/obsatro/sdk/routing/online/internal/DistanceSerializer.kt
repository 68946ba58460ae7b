/*
 * Converts Distance values to and from a bare JSON number in meters, so distances in routing
 * payloads travel as plain doubles.
 */
package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Distance
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DistanceSerializer : KSerializer<Distance> {

    /**
     * Declared as a primitive DOUBLE, so formats write a number rather than a nested object.
     */
    override val descriptor = PrimitiveSerialDescriptor(
        serialName = "Distance",
        kind = PrimitiveKind.DOUBLE,
    )

    override fun deserialize(decoder: Decoder): Distance {
        // Every incoming number is read as meters; for example 1500.0 becomes a 1.5 km Distance.
        return Distance.meters(decoder.decodeDouble())
    }

    override fun serialize(encoder: Encoder, value: Distance) {
        encoder.encodeDouble(value.inMeters())
    }
}
