/*
 * Converts a PersonalLocation to and from a six-element structure, passing the place to
 * PlaceSerializer and the last-visit date to DateSerializer. Decoding reads the elements in any
 * order and fills in defaults for those that may be absent. It then rebuilds the location with the
 * types copied from its place. Encoding writes the id as text, the name, the place, the date only
 * when it is present, and the charger flag. An unknown element index is logged and stops decoding.
 */
package com.obsatro.sdk.personaldata.internal.serializer

import com.obsatro.sdk.location.Place
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.personaldata.PersonalLocation
import java.util.Date
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Serializer for [PersonalLocation] class.
 */
internal object PersonalLocationSerializer : KSerializer<PersonalLocation> {

    /**
     * The indices come from this order: id 0, types 1, name 2, place 3, lastVisit 4,
     * hasPrivateCharger 5. Both serialize and deserialize depend on it.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("PersonalLocation") {
        element<String>("id")
        element<List<Int>>("types")
        element<String>("name")
        element("place", PlaceSerializer.descriptor)
        element("lastVisit", DateSerializer.descriptor, isOptional = true)
        element<Boolean>("hasPrivateCharger", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): PersonalLocation {
        // id and place have no default, so input that lacks either one throws
        // UninitializedPropertyAccessException when the result is built.
        lateinit var id: UUID
        // Stored types are read but ignored; the types of the place are used instead.
        var types: Set<Int> = emptySet()
        // Defaults used when an element is absent: name becomes an empty string, lastVisit stays
        // null and hasPrivateCharger is false.
        var name: String? = null
        lateinit var place: Place
        var lastVisit: Date? = null
        var hasPrivateCharger = false

        with(decoder) {
            decodeStructure(descriptor) {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        // UUID.fromString throws IllegalArgumentException for text that is not a
                        // valid UUID, such as "abc".
                        0 -> id = UUID.fromString(decodeStringElement(descriptor, 0))
                        1 -> types = decodeSerializableElement(descriptor, 1, SetSerializer(Int.serializer()))
                        2 -> name = decodeStringElement(descriptor, 2)
                        3 -> place = decodeSerializableElement(descriptor, 3, PlaceSerializer)
                        4 -> lastVisit = decodeSerializableElement(descriptor, 4, DateSerializer)
                        5 -> hasPrivateCharger = decodeBooleanElement(descriptor, 5)
                        else -> {
                            Logger.w("PersonalDataApi") {
                                "Unexpected element with index: $index while deserializing PersonalLocation"
                            }
                            error("Unexpected index: $index")
                        }
                    }
                }
            }
        }

        return PersonalLocation(
            id = id,
            types = place.types,
            place = place,
            name = name.orEmpty(),
            lastVisit = lastVisit,
            hasPrivateCharger = hasPrivateCharger,
        )
    }

    override fun serialize(encoder: Encoder, value: PersonalLocation) {
        with(encoder) {
            encodeStructure(descriptor) {
                encodeStringElement(descriptor, 0, value.id.toString())
                // Index 1 is not written, because deserialize rebuilds the types from the place.
                encodeStringElement(descriptor, 2, value.name)
                encodeSerializableElement(descriptor, 3, PlaceSerializer, value.place)
                // A null lastVisit writes nothing for index 4, which matches its optional element.
                // Reading the result back leaves lastVisit null.
                value.lastVisit?.let { encodeSerializableElement(descriptor, 4, DateSerializer, it) }
                encodeBooleanElement(descriptor, 5, value.hasPrivateCharger)
            }
        }
    }
}
