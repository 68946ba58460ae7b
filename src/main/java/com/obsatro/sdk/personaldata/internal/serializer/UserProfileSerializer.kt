/*
 * Combines two nested serializers into a UserProfile structure: element 0 holds the user locations
 * through UserLocationsSerializer, and element 1 holds the proposals through ProposalsSerializer.
 * Decoding walks the indices reported by the decoder, hands each one to the matching serializer,
 * and stops at DECODE_DONE. Unknown indices are logged and throw. Locations are required, while
 * missing proposals become an empty Proposals.
 */
package com.obsatro.sdk.personaldata.internal.serializer

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.personaldata.Proposals
import com.obsatro.sdk.personaldata.UserLocations
import com.obsatro.sdk.personaldata.UserProfile
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UserProfileSerializer : KSerializer<UserProfile> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("UserProfile") {
            UserProfileSerializerDescriptor.invoke(this)
        }

    override fun deserialize(decoder: Decoder): UserProfile {
        val primitiveDecoder = decoder.beginStructure(descriptor)

        // This is required: a profile without element 0 fails with
        // UninitializedPropertyAccessException when UserProfile is built.
        lateinit var locations: UserLocations
        // This is optional, so a structure lacking element 1 still decodes.
        var proposals: Proposals? = null

        while (true) {
            when (val decodeElementIndex = primitiveDecoder.decodeElementIndex(descriptor)) {
                0 ->
                    locations =
                        primitiveDecoder.decodeSerializableElement(
                            descriptor,
                            0,
                            UserLocationsSerializer,
                        )
                // Errors inside ProposalsSerializer, such as a missing proposal set, propagate and
                // fail the whole profile.
                1 ->
                    proposals =
                        primitiveDecoder.decodeSerializableElement(
                            descriptor,
                            1,
                            ProposalsSerializer,
                        )
                CompositeDecoder.DECODE_DONE -> break
                else -> {
                    Logger.w("PersonalDataApi") {
                        "Unexpected element with index: $decodeElementIndex while deserializing UserProfile"
                    }
                    error("Unexpected index: $decodeElementIndex")
                }
            }
        }

        primitiveDecoder.endStructure(descriptor)

        // An absent element 1 becomes Proposals(setOf()), a profile with no destination proposals.
        return UserProfile(
            locations = locations,
            proposals = proposals ?: Proposals(setOf()),
        )
    }

    override fun serialize(encoder: Encoder, value: UserProfile) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Both elements are always written, and their nested layouts and required elements come
        // from UserLocationsSerializer and ProposalsSerializer.
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            UserLocationsSerializer,
            value.locations,
        )

        compositeEncoder.encodeSerializableElement(
            descriptor,
            1,
            ProposalsSerializer,
            value.proposals,
        )

        compositeEncoder.endStructure(descriptor)
    }
}
