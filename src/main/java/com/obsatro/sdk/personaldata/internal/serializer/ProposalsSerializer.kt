/*
 * Reads and writes Proposals as a structure with a single element 0, the set of destination
 * proposals, each handled by DestinationProposalSerializer. Decoding loops over the indices the
 * decoder reports and rejects any other index. The decoded set is passed to Proposals as a mutable
 * set. The element must be present, because no default is supplied here.
 */
package com.obsatro.sdk.personaldata.internal.serializer

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.personaldata.DestinationProposal
import com.obsatro.sdk.personaldata.Proposals
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ProposalsSerializer : KSerializer<Proposals> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("Proposals") {
            ProposalsSerializerDescriptor.invoke(this)
        }

    override fun deserialize(decoder: Decoder): Proposals {
        val primitiveDecoder = decoder.beginStructure(descriptor)

        // This stays unset if element 0 is absent, which makes the later access throw
        // UninitializedPropertyAccessException. An encoded empty set is fine.
        lateinit var items: Set<DestinationProposal>

        while (true) {
            when (val decodeElementIndex = primitiveDecoder.decodeElementIndex(descriptor)) {
                0 -> items =
                    primitiveDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        SetSerializer(DestinationProposalSerializer)
                    ).toSet()

                CompositeDecoder.DECODE_DONE -> break
                else -> {
                    // Unknown indices are logged under the PersonalDataApi tag and then fail
                    // decoding with IllegalStateException.
                    Logger.w("PersonalDataApi") {
                        "Unexpected element with index: $decodeElementIndex while deserializing Proposals"
                    }
                    error("Unexpected index: $decodeElementIndex")
                }
            }
        }

        primitiveDecoder.endStructure(descriptor)

        return Proposals(
            destinationProposals = items.toMutableSet()
        )
    }

    override fun serialize(encoder: Encoder, value: Proposals) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        // The set is always written, even when empty, so output from serialize never leaves items
        // unset when read back.
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            SetSerializer(DestinationProposalSerializer),
            value.destinationProposals
        )

        compositeEncoder.endStructure(descriptor)
    }
}
