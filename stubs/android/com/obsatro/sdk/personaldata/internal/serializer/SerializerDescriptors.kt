// Stand-in for a missing part of the SDK: the serial descriptors and the Date serializer of
// com.obsatro.sdk.personaldata.internal.serializer. The element order fixes the indices the
// serializers read and write.
package com.obsatro.sdk.personaldata.internal.serializer

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Place: 0 coordinate, 1 address (absent when null), 2 name, 3 entry points, 4 type codes. */
internal object PlaceSerializerDescriptor : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("coordinate", GeoPointSerializer.descriptor)
        builder.element("address", AddressSerializer.descriptor, isOptional = true)
        builder.element("name", String.serializer().descriptor)
        builder.element("entryPoints", ListSerializer(EntryPointSerializer).descriptor)
        builder.element("types", SetSerializer(Int.serializer()).descriptor)
    }
}

/** UserLocations: 0 the personal locations. */
internal object UserLocationsSerializerDescriptor : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("locations", SetSerializer(PersonalLocationSerializer).descriptor)
    }
}

/** Proposals: 0 the destination proposals. */
internal object ProposalsSerializerDescriptor : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("destinationProposals", SetSerializer(DestinationProposalSerializer).descriptor)
    }
}

/** UserProfile: 0 the user's locations, 1 the proposals. */
internal object UserProfileSerializerDescriptor : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("locations", UserLocationsSerializer.descriptor)
        builder.element("proposals", ProposalsSerializer.descriptor, isOptional = true)
    }
}

/** A date as its milliseconds since the epoch. */
internal object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeLong(value.time)
    }

    override fun deserialize(decoder: Decoder): Date = Date(decoder.decodeLong())
}
