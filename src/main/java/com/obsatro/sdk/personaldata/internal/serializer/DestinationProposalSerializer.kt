/*
 * Converts DestinationProposal values to and from a structured form through kotlinx.serialization.
 * The place is nested through PlaceSerializer, times are stored as ISO zoned date-time strings,
 * and the id is stored as a UUID string. Decoding reads elements in any order until DECODE_DONE,
 * keeps each in a local, and then applies defaults for the missing ones before building the
 * proposal. Encoding writes indices 0 to 4 in order and skips lastVisit when it is null.
 */
package com.obsatro.sdk.personaldata.internal.serializer

import com.obsatro.sdk.location.Place
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.personaldata.DestinationProposal
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DestinationProposalSerializer : KSerializer<DestinationProposal> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("DestinationProposal") {
            element("place", PlaceSerializer.descriptor)
            element<String>("name")
            element<String>("creationTime")
            // Marked optional because serialize omits this element when lastVisit is null, and
            // deserialize then leaves lastVisit null.
            element<String>("lastVisit", isOptional = true)
            element<String>("id")
        }

    @Suppress("CyclomaticComplexMethod")
    override fun deserialize(decoder: Decoder): DestinationProposal {
        val composite = decoder.beginStructure(descriptor)

        // place and id have no fallback value. If either element is missing from the input,
        // reading it while building the proposal throws UninitializedPropertyAccessException.
        lateinit var place: Place
        var name: String? = null
        var creationTime: ZonedDateTime? = null
        var lastVisit: ZonedDateTime? = null
        lateinit var id: UUID

        while (true) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> place = composite.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = PlaceSerializer
                )
                1 -> name = composite.decodeStringElement(descriptor, 1)
                // A malformed time string or UUID string makes parse or fromString throw. The
                // decode then ends without reaching endStructure, just as it does for an
                // unexpected index in the else branch.
                2 -> creationTime = ZonedDateTime.parse(composite.decodeStringElement(descriptor, 2), DateTimeFormatter.ISO_ZONED_DATE_TIME)
                3 -> lastVisit = ZonedDateTime.parse(composite.decodeStringElement(descriptor, 3), DateTimeFormatter.ISO_ZONED_DATE_TIME)
                4 -> id = UUID.fromString(composite.decodeStringElement(descriptor, 4))
                else -> {
                    Logger.w("PersonalDataApi") { "Unexpected element with $index while deserializing DestinationProposal" }
                    error("Unexpected index: $index")
                }
            }
        }
        composite.endStructure(descriptor)
        // A missing name becomes an empty string, and a missing creationTime becomes the current
        // time at the moment of decoding. Two decodes of the same input that lacks creationTime
        // can therefore give different values.
        return DestinationProposal(
            id = id,
            place = place,
            name = name.orEmpty(),
            creationTime = creationTime ?: ZonedDateTime.now(),
            lastVisit = lastVisit
        )
    }

    override fun serialize(encoder: Encoder, value: DestinationProposal) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, PlaceSerializer, value.place)
        composite.encodeStringElement(descriptor, 1, value.name)
        // This is the same ISO_ZONED_DATE_TIME formatter that deserialize parses with, so both the
        // offset and the zone written here can be read back.
        composite.encodeStringElement(descriptor, 2, value.creationTime.format(DateTimeFormatter.ISO_ZONED_DATE_TIME))
        value.lastVisit?.let {
            composite.encodeStringElement(descriptor, 3, it.format(DateTimeFormatter.ISO_ZONED_DATE_TIME))
        }
        composite.encodeStringElement(descriptor, 4, value.id.toString())
        composite.endStructure(descriptor)
    }
}
