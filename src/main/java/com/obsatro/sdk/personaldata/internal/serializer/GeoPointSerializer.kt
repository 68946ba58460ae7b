/*
 * Converts a GeoPoint to and from a structure of two doubles, with latitude at index 0 and
 * longitude at index 1. EntryPointSerializer also uses it for nested positions. Decoding accepts
 * the two elements in either order. It fails if either one is absent or if an unknown index
 * appears.
 */
package com.obsatro.sdk.personaldata.internal.serializer

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Serializer for [GeoPoint] class.
 */
internal object GeoPointSerializer : KSerializer<GeoPoint> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("GeoPoint") {
        element<Double>("latitude")
        element<Double>("longitude")
    }

    override fun deserialize(decoder: Decoder): GeoPoint {
        var latitude: Double? = null
        var longitude: Double? = null

        with(decoder) {
            decodeStructure(descriptor) {
                // Loops until DECODE_DONE. If an element is seen twice, the last value is kept.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> latitude = decodeDoubleElement(descriptor, 0)
                        1 -> longitude = decodeDoubleElement(descriptor, 1)
                        else -> {
                            // The unexpected index is logged first, and then error() throws
                            // IllegalStateException, which stops the whole decode.
                            Logger.w("PersonalDataApi") {
                                "Unexpected element with index: $index while deserializing GeoPoint"
                            }
                            error("Unexpected index: $index")
                        }
                    }
                }
            }
        }

        // Both values are checked in one condition, so a missing latitude and a missing longitude
        // give the same message.
        check(latitude != null && longitude != null) {
            "Missing latitude or longitude"
        }
        // These requireNotNull calls are needed because Kotlin cannot smart-cast local variables
        // that are assigned inside the decodeStructure lambda. After the check above they do not
        // throw.
        return GeoPoint(
            requireNotNull(latitude),
            requireNotNull(longitude),
        )
    }

    override fun serialize(encoder: Encoder, value: GeoPoint) {
        with(encoder) {
            encodeStructure(descriptor) {
                encodeDoubleElement(descriptor, 0, value.latitude)
                encodeDoubleElement(descriptor, 1, value.longitude)
            }
        }
    }
}
