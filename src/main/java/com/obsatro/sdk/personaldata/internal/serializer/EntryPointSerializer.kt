/*
 * Converts an EntryPoint to and from a two-element structure made of its type, stored as an
 * integer code, and its position. The position is handed to GeoPointSerializer, so the nested
 * point uses that serializer's own layout. The two private functions translate between EntryType
 * and the integer code in opposite directions. Deserialize throws on any code or element index it
 * does not know.
 */
package com.obsatro.sdk.personaldata.internal.serializer

import com.obsatro.sdk.location.EntryPoint
import com.obsatro.sdk.location.EntryType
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
 * Serializer for [EntryPoint] class.
 */
internal object EntryPointSerializer : KSerializer<EntryPoint> {

    /**
     * The order of these elements sets the indices that both directions use: "type" is index 0 and
     * "position" is index 1.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("EntryPoint") {
        element<Int>("type")
        element("position", GeoPointSerializer.descriptor)
    }

    /**
     * Reverses getOrdinal, so 1 decodes to minor, while a code such as 2 or -1 throws
     * IllegalStateException.
     */
    private fun getEntryType(index: Int): EntryType = when (index) {
        0 -> EntryType.main
        1 -> EntryType.minor
        else -> error("Unexpected entry type: $index")
    }

    /**
     * The codes are fixed here instead of coming from the enum's ordinal, so main is written as 0
     * and minor as 1.
     */
    private fun getOrdinal(type: EntryType): Int = when (type) {
        EntryType.main -> 0
        EntryType.minor -> 1
        else -> error("Unexpected entry type: $type")
    }

    override fun deserialize(decoder: Decoder): EntryPoint {
        var type: EntryType? = null
        // If the input has no "position" element, reading this variable at the return throws
        // UninitializedPropertyAccessException.
        lateinit var position: GeoPoint

        with(decoder) {
            decodeStructure(descriptor) {
                // Elements are handled in whatever order the decoder reports them, until
                // DECODE_DONE. An element that appears twice overwrites the earlier value.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> type = getEntryType(decodeIntElement(descriptor, 0))
                        1 -> position = decodeSerializableElement(descriptor, 1, GeoPointSerializer)
                        else -> {
                            Logger.w("PersonalDataApi") {
                                "Unexpected element with index: $index while deserializing EntryPoint"
                            }
                            error("Unexpected index: $index")
                        }
                    }
                }
            }
        }

        return EntryPoint(
            type = checkNotNull(type) { "Missing entry type" },
            position = position,
        )
    }

    override fun serialize(encoder: Encoder, value: EntryPoint) {
        with(encoder) {
            encodeStructure(descriptor) {
                encodeIntElement(descriptor, 0, getOrdinal(value.type))
                encodeSerializableElement(descriptor, 1, GeoPointSerializer, value.position)
            }
        }
    }
}
