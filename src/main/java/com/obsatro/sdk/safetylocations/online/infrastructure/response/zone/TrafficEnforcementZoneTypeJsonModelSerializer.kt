// The serializer is written out by hand and uses the library's internal descriptor and primitive serializer types.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.sdk.safetylocations.online.infrastructure.response.zone

import com.obsatro.sdk.safetylocations.online.internal.TrafficEnforcementZoneTypeJsonModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InlineClassDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializes TrafficEnforcementZoneTypeJsonModel as its single string rather than as an object.
 * The InlineClassDescriptor marks the type as a value wrapper, and both directions go through
 * decodeInline and encodeInline, so the wire carries only the string. Its one element, type at
 * index 0, is registered in init and matched by the single StringSerializer in childSerializers.
 */
internal object `TrafficEnforcementZoneTypeJsonModel$$serializer` :
    GeneratedSerializer<TrafficEnforcementZoneTypeJsonModel> {

    override val descriptor: InlineClassDescriptor =
        InlineClassDescriptor(
            "com.obsatro.sdk.safetylocations.online.infrastructure.response.zone.TrafficEnforcementZoneTypeJsonModel",
            this
        )

    init {
        descriptor.addElement("type", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun deserialize(decoder: Decoder): TrafficEnforcementZoneTypeJsonModel {
        // For example, the string value "x" decodes to TrafficEnforcementZoneTypeJsonModel("x").
        val type = decoder.decodeInline(descriptor).decodeString()
        return TrafficEnforcementZoneTypeJsonModel(type)
    }

    override fun serialize(encoder: Encoder, value: TrafficEnforcementZoneTypeJsonModel) {
        val type = value
            .type
        encoder.encodeInline(descriptor).encodeString(type)
    }
}
