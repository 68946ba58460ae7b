// Stand-in for missing parts of the SDK: AddressLevelTypeSerializer, which writes the first commit's
// AddressLevelType by its label, and AddressLevelTypeSerializerInitializer, which makes it for AddressLevelType's
// lazy serializer.
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** An unknown label reads as [AddressLevelType.UNKNOWN]. */
internal object AddressLevelTypeSerializer : KSerializer<AddressLevelType> {
    override val descriptor = PrimitiveSerialDescriptor("AddressLevelType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: AddressLevelType) = encoder.encodeString(value.label)

    override fun deserialize(decoder: Decoder): AddressLevelType =
        decoder.decodeString().let { label -> AddressLevelType.values().firstOrNull { it.label == label } ?: AddressLevelType.UNKNOWN }
}

internal object AddressLevelTypeSerializerInitializer : () -> KSerializer<AddressLevelType> {
    override fun invoke() = AddressLevelTypeSerializer
}
