/*
 * Converts Address values to and from a structured form through kotlinx.serialization, treating
 * every one of its nineteen fields as a string. Encoding writes all fields by fixed index.
 * Decoding starts from a map holding an empty string for each field name, then reads elements in
 * whatever order the decoder yields them until it signals completion. It stores each element under
 * its field name and finally builds the Address from that map. The descriptor, the index switch in
 * deserializeValue, the map keys, buildAddress and the encode order must all stay aligned;
 * shifting one of them moves values into the wrong fields.
 */
package com.obsatro.sdk.personaldata.internal.serializer

import com.obsatro.sdk.location.Address
import com.obsatro.sdk.logging.logger.Logger
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The object holds no mutable state; each decode works on its own freshly created map, so one
 * instance can serve every call.
 */
internal object AddressSerializer : KSerializer<Address> {

    // Element indices match the order used in serialize and deserializeValue.
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Address") {
        element<String>("streetNumber")
        element<String>("streetName")
        element<String>("municipalitySubdivision")
        element<String>("municipality")
        element<String>("countrySecondarySubdivision")
        element<String>("countryTertiarySubdivision")
        element<String>("countrySubdivision")
        element<String>("postalCode")
        element<String>("extendedPostalCode")
        element<String>("countryCode")
        element<String>("country")
        element<String>("countryCodeIso3")
        element<String>("freeformAddress")
        element<String>("countrySubdivisionName")
        element<String>("localName")
        element<String>("streetNameAndNumber")
        element<String>("postalName")
        element<String>("countrySubdivisionCode")
        element<String>("neighborhoodName")
    }

    override fun deserialize(decoder: Decoder): Address {
        // The reads are bracketed by beginStructure and endStructure. endStructure runs only after
        // deserializeValues has consumed elements up to DECODE_DONE, and an exception thrown while
        // reading skips it.
        val composite = decoder.beginStructure(descriptor)
        val deserialized = deserializeValues(composite)
        composite.endStructure(descriptor)
        return buildAddress(deserialized)
    }

    /**
     * Reads one element and tells the caller whether to keep looping: false on DECODE_DONE, true
     * after storing a known field. If the same element appears twice, the later value replaces the
     * earlier one. Any other index is logged and then raised as an IllegalStateException through
     * error, which aborts the whole decode.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun deserializeValue(composite: CompositeDecoder, values: MutableMap<String, String>): Boolean {
        val index = composite.decodeElementIndex(descriptor)
        when (index) {
            CompositeDecoder.DECODE_DONE -> return false
            0 -> decode(composite, index, values, "streetNumber")
            1 -> decode(composite, index, values, "streetName")
            2 -> decode(composite, index, values, "municipalitySubdivision")
            3 -> decode(composite, index, values, "municipality")
            4 -> decode(composite, index, values, "countrySecondarySubdivision")
            5 -> decode(composite, index, values, "countryTertiarySubdivision")
            6 -> decode(composite, index, values, "countrySubdivision")
            7 -> decode(composite, index, values, "postalCode")
            8 -> decode(composite, index, values, "extendedPostalCode")
            9 -> decode(composite, index, values, "countryCode")
            10 -> decode(composite, index, values, "country")
            11 -> decode(composite, index, values, "countryCodeIso3")
            12 -> decode(composite, index, values, "freeformAddress")
            13 -> decode(composite, index, values, "countrySubdivisionName")
            14 -> decode(composite, index, values, "localName")
            15 -> decode(composite, index, values, "streetNameAndNumber")
            16 -> decode(composite, index, values, "postalName")
            17 -> decode(composite, index, values, "countrySubdivisionCode")
            18 -> decode(composite, index, values, "neighborhoodName")
            else -> {
                Logger.w("PersonalDataApi") {"Unexpected element with index: $index while deserializing Address" }
                error( "Unexpected index: $index")
            }
        }
        return true
    }

    private fun decode(composite: CompositeDecoder, index: Int, values: MutableMap<String, String>, field: String) {
        // Decoding with the index returned by decodeElementIndex ties the value to the element the
        // decoder is positioned on; the field name only chooses the map key.
        values[field] = composite.decodeStringElement(descriptor, index)
    }

    private fun deserializeValues(composite: CompositeDecoder): Map<String, String> {
        val values = deserializationContainer()
        // The number of passes depends on the input: one per element present, plus a final call
        // that sees DECODE_DONE. An input with two fields therefore makes three calls to
        // deserializeValue.
        while (true) {
            if (!deserializeValue(composite, values)) break
        }
        return values
    }

    /**
     * Prefilling every key means fields absent from the input come out as empty strings. For an
     * input holding only streetName "Main" and postalCode "123", the resulting Address has those
     * two values and empty strings in the other seventeen fields.
     */
    private fun deserializationContainer(): MutableMap<String, String> = mutableMapOf(
        "streetNumber" to "",
        "streetName" to "",
        "municipalitySubdivision" to "",
        "municipality" to "",
        "countrySecondarySubdivision" to "",
        "countryTertiarySubdivision" to "",
        "countrySubdivision" to "",
        "postalCode" to "",
        "extendedPostalCode" to "",
        "countryCode" to "",
        "country" to "",
        "countryCodeIso3" to "",
        "freeformAddress" to "",
        "countrySubdivisionName" to "",
        "localName" to "",
        "streetNameAndNumber" to "",
        "postalName" to "",
        "countrySubdivisionCode" to "",
        "neighborhoodName" to ""
    )

    /**
     * The arguments are positional, so their order must follow the parameter order of the Address
     * constructor. orEmpty only covers a missing key, and the map built by
     * deserializationContainer already contains each of these names.
     */
    private fun buildAddress(values: Map<String, String>) = Address(
        values["streetNumber"].orEmpty(),
        values["streetName"].orEmpty(),
        values["municipalitySubdivision"].orEmpty(),
        values["municipality"].orEmpty(),
        values["countrySecondarySubdivision"].orEmpty(),
        values["countryTertiarySubdivision"].orEmpty(),
        values["countrySubdivision"].orEmpty(),
        values["postalCode"].orEmpty(),
        values["extendedPostalCode"].orEmpty(),
        values["countryCode"].orEmpty(),
        values["country"].orEmpty(),
        values["countryCodeIso3"].orEmpty(),
        values["freeformAddress"].orEmpty(),
        values["countrySubdivisionName"].orEmpty(),
        values["localName"].orEmpty(),
        values["streetNameAndNumber"].orEmpty(),
        values["postalName"].orEmpty(),
        values["countrySubdivisionCode"].orEmpty(),
        values["neighborhoodName"].orEmpty()
    )

    /**
     * Every field is written on each call, empty or not, so encoded output carries all nineteen
     * elements in index order. Decoding that output fills each map entry from the input rather
     * than leaving the empty-string default.
     */
    override fun serialize(encoder: Encoder, value: Address) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.streetNumber)
        composite.encodeStringElement(descriptor, 1, value.streetName)
        composite.encodeStringElement(descriptor, 2, value.municipalitySubdivision)
        composite.encodeStringElement(descriptor, 3, value.municipality)
        composite.encodeStringElement(descriptor, 4, value.countrySecondarySubdivision)
        composite.encodeStringElement(descriptor, 5, value.countryTertiarySubdivision)
        composite.encodeStringElement(descriptor, 6, value.countrySubdivision)
        composite.encodeStringElement(descriptor, 7, value.postalCode)
        composite.encodeStringElement(descriptor, 8, value.extendedPostalCode)
        composite.encodeStringElement(descriptor, 9, value.countryCode)
        composite.encodeStringElement(descriptor, 10, value.country)
        composite.encodeStringElement(descriptor, 11, value.countryCodeIso3)
        composite.encodeStringElement(descriptor, 12, value.freeformAddress)
        composite.encodeStringElement(descriptor, 13, value.countrySubdivisionName)
        composite.encodeStringElement(descriptor, 14, value.localName)
        composite.encodeStringElement(descriptor, 15, value.streetNameAndNumber)
        composite.encodeStringElement(descriptor, 16, value.postalName)
        composite.encodeStringElement(descriptor, 17, value.countrySubdivisionCode)
        composite.encodeStringElement(descriptor, 18, value.neighborhoodName)
        composite.endStructure(descriptor)
    }
}
