/*
 * Converts a Place to and from a kotlinx.serialization structure of five indexed elements:
 * coordinate (0), address (1), name (2), entry points (3) and place types (4). Nested values go
 * through GeoPointSerializer, AddressSerializer and EntryPointSerializer. Place types are written
 * as a set of integer codes by two private helpers that must stay inverse to each other.
 * deserialize accepts elements in whatever order the decoder reports them and fills defaults for
 * missing optional ones.
 */
package com.obsatro.sdk.personaldata.internal.serializer

import com.obsatro.sdk.location.Address
import com.obsatro.sdk.location.EntryPoint
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.PersonalLocationType
import com.obsatro.sdk.location.Place
import com.obsatro.sdk.logging.logger.Logger
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PlaceSerializer : KSerializer<Place> {
    /**
     * The element layout comes from PlaceSerializerDescriptor, and its indices must match the
     * numbers used in deserialize and serialize below.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("Place") {
            PlaceSerializerDescriptor.invoke(this)
        }

    // Place types are stored as stable numeric codes.
    private fun PersonalLocationType.getOrdinal() = with(PersonalLocationType.Companion) {
        // Inside with, plain this is the companion, so the labelled receiver is needed to switch
        // on the type being converted, while home, work, favorite and recent resolve against the
        // companion. Any other type makes serialization throw IllegalStateException.
        when (this@getOrdinal) {
            home -> 0
            work -> 1
            favorite -> 2
            recent -> 3
            else -> error("Unexpected place type: ${this@getOrdinal}")
        }
    }

    /**
     * This is the inverse of getOrdinal, so code 2 reads back as favorite. A code outside 0 to 3,
     * such as 4, throws IllegalStateException and aborts decoding of the whole Place.
     */
    private fun Int.getToPlaceType() = when (this) {
        0 -> PersonalLocationType.home
        1 -> PersonalLocationType.work
        2 -> PersonalLocationType.favorite
        3 -> PersonalLocationType.recent
        else -> error("Unexpected place type: $this")
    }

    override fun deserialize(decoder: Decoder): Place {
        val primitiveDecoder = decoder.beginStructure(descriptor)

        // Coordinate is required: if element 0 never arrives, reading it when building Place
        // throws UninitializedPropertyAccessException.
        lateinit var coordinate: GeoPoint
        var address: Address? = null
        var name: String? = null
        var entryPoints: List<EntryPoint>? = null
        var placeTypes: Set<PersonalLocationType>? = null

        // The loop runs until DECODE_DONE, so elements may arrive in any order, and a repeated
        // index overwrites the earlier value.
        while (true) {
            when (val decodeElementIndex = primitiveDecoder.decodeElementIndex(descriptor)) {
                0 ->
                    coordinate = primitiveDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        GeoPointSerializer
                    )
                1 ->
                    address = primitiveDecoder.decodeSerializableElement(
                        descriptor,
                        1,
                        AddressSerializer
                    )
                2 ->
                    name = primitiveDecoder.decodeStringElement(
                        descriptor,
                        2
                    )
                3 ->
                    entryPoints = primitiveDecoder.decodeSerializableElement(
                        descriptor,
                        3,
                        ListSerializer(EntryPointSerializer)
                    )
                // Codes are read as a set of ints and mapped back, so {1, 3} becomes {work,
                // recent}.
                4 ->
                    placeTypes = primitiveDecoder.decodeSerializableElement(
                        descriptor,
                        4,
                        SetSerializer(Int.serializer())
                    ).map { it.getToPlaceType() }.toSet()
                CompositeDecoder.DECODE_DONE -> break
                else -> {
                    // An index outside the descriptor is logged and then fails the decode instead
                    // of being skipped.
                    Logger.w("PersonalDataApi") {
                        "Unexpected element with index: $decodeElementIndex while deserializing Place"
                    }
                    error("Unexpected index: $decodeElementIndex")
                }
            }
        }

        primitiveDecoder.endStructure(descriptor)

        // Missing optional elements fall back to an empty name, no entry points and no types, and
        // address stays null.
        return Place(
            coordinate = coordinate,
            address = address,
            name = name ?: "",
            entryPoints = entryPoints ?: emptyList(),
            types = placeTypes ?: emptySet()
        )
    }

    override fun serialize(encoder: Encoder, value: Place) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            GeoPointSerializer,
            value.coordinate
        )

        // A null address writes no element 1, which deserialize reads back as null.
        value.address?.let { address ->
            compositeEncoder.encodeSerializableElement(
                descriptor,
                1,
                AddressSerializer,
                address
            )
        }

        compositeEncoder.encodeStringElement(
            descriptor,
            2,
            value.name
        )

        compositeEncoder.encodeSerializableElement(
            descriptor,
            3,
            ListSerializer(EntryPointSerializer),
            value.entryPoints
        )

        // Each type maps to a distinct code, so the encoded set keeps one entry per type.
        compositeEncoder.encodeSerializableElement(
            descriptor,
            4,
            SetSerializer(Int.serializer()),
            value.types.map { it.getOrdinal() }.toSet()
        )

        compositeEncoder.endStructure(descriptor)
    }
}
