/*
 * Reads and writes UserLocations as a structure whose only element, index 0, is the set of
 * personal locations encoded by PersonalLocationSerializer. Decoding follows the same loop as the
 * other serializers in this package. Index 0 fills the set, DECODE_DONE ends the loop, and any
 * other index is logged and throws. The result is wrapped as a mutable set for the locations
 * field.
 */
package com.obsatro.sdk.personaldata.internal.serializer

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.personaldata.PersonalLocation
import com.obsatro.sdk.personaldata.UserLocations
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UserLocationsSerializer : KSerializer<UserLocations> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("UserLocations") {
            UserLocationsSerializerDescriptor.invoke(this)
        }

    override fun deserialize(decoder: Decoder): UserLocations {
        val primitiveDecoder = decoder.beginStructure(descriptor)

        // Element 0 is required, and without it building UserLocations throws
        // UninitializedPropertyAccessException.
        lateinit var items: Set<PersonalLocation>

        while (true) {
            when (val decodeElementIndex = primitiveDecoder.decodeElementIndex(descriptor)) {
                0 ->
                    items =
                        primitiveDecoder.decodeSerializableElement(
                            descriptor,
                            0,
                            SetSerializer(PersonalLocationSerializer),
                        ).toSet()
                // DECODE_DONE is the only way out of the loop; every other path either assigns
                // items or throws.
                CompositeDecoder.DECODE_DONE -> break
                else -> {
                    Logger.w("PersonalDataApi") {
                        "Unexpected element with index: $decodeElementIndex while deserializing UserLocations"
                    }
                    error("Unexpected index: $decodeElementIndex")
                }
            }
        }

        primitiveDecoder.endStructure(descriptor)

        return UserLocations(
            locations = items.toMutableSet(),
        )
    }

    override fun serialize(encoder: Encoder, value: UserLocations) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Element 0 is always written, so anything produced here satisfies the requirement in
        // deserialize.
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            SetSerializer(PersonalLocationSerializer),
            value.locations,
        )
        // endStructure closes the structure opened by beginStructure and must follow the element
        // write.
        compositeEncoder.endStructure(descriptor)
    }
}
