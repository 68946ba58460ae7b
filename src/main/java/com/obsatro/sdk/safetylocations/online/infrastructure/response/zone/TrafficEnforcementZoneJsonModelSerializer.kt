// The serializer is written out by hand and uses the library's internal descriptor and primitive serializer types.
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.sdk.safetylocations.online.infrastructure.response.zone

import com.obsatro.sdk.safetylocations.online.internal.TrafficEnforcementZoneDataJsonModel
import com.obsatro.sdk.safetylocations.online.internal.TrafficEnforcementZoneJsonModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Converts TrafficEnforcementZoneJsonModel to and from a structured format with six required
 * fields: five strings and a nested data object that has its own serializer. The descriptor is
 * built once in the init block and fixes each field's name and index. Both deserialize and
 * serialize address fields by those indices, so the order of the addElement calls, the
 * childSerializers array and the element indices must stay in step. Decoding records which fields
 * arrived in a bit mask and hands that mask to the model's constructor.
 */
internal object `TrafficEnforcementZoneJsonModel$$serializer` :
    GeneratedSerializer<TrafficEnforcementZoneJsonModel> {

    /**
     * The capacity of 6 must equal the number of addElement calls below, and the serial name is
     * the name formats see for this type.
     */
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.obsatro.sdk.safetylocations.online.infrastructure.response.zone.TrafficEnforcementZoneJsonModel",
            this,
            6
        )

    /**
     * The element names here are the keys on the wire, and false marks each one as not optional.
     * The position of each call gives the field its index, 0 to 5.
     */
    init {
        descriptor.addElement("id", false)
        descriptor.addElement("time", false)
        descriptor.addElement("specversion", false)
        descriptor.addElement("source", false)
        descriptor.addElement("datacontenttype", false)
        descriptor.addElement("data", false)
    }

    /**
     * The serializers are listed in element index order, one per field, so entry 5 must stay the
     * nested data serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            `TrafficEnforcementZoneDataJsonModel$$serializer`
        )

    override fun deserialize(decoder: Decoder): TrafficEnforcementZoneJsonModel {
        var id: String? = null
        var time: String? = null
        var specversion: String? = null
        var source: String? = null
        var datacontenttype: String? = null
        var data: TrafficEnforcementZoneDataJsonModel? = null
        // Bit i is set once element i has been decoded, so field 0 sets 1 and field 5 sets 0x20.
        var seenMask = 0
        val compositeDecoder = decoder.beginStructure(descriptor)
        // A decoder that promises sequential order delivers every element in index order, so the
        // fields are read directly without asking for indices.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(descriptor, 0)
            time = compositeDecoder.decodeStringElement(descriptor, 1)
            specversion = compositeDecoder.decodeStringElement(descriptor, 2)
            source = compositeDecoder.decodeStringElement(descriptor, 3)
            datacontenttype = compositeDecoder.decodeStringElement(descriptor, 4)
            data = compositeDecoder.decodeSerializableElement(
                descriptor,
                5,
                `TrafficEnforcementZoneDataJsonModel$$serializer`,
                null
            )
            // 63 is binary 111111, with all six field bits set, because every element was read.
            seenMask = 63
        } else {
            var continueDecoding = 1
            while (continueDecoding != 0) {
                // The decoder reports the next element found in the input, in any order, and -1
                // marks the end of the structure. Any index outside 0 to 5 throws
                // UnknownFieldException.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    -1 -> continueDecoding = 0
                    0 -> {
                        id = compositeDecoder.decodeStringElement(descriptor, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        time = compositeDecoder.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        specversion = compositeDecoder.decodeStringElement(descriptor, 2)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        source = compositeDecoder.decodeStringElement(descriptor, 3)
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        datacontenttype = compositeDecoder.decodeStringElement(descriptor, 4)
                        seenMask = seenMask or 0x10
                    }
                    5 -> {
                        // Any value already decoded for data is passed as the previous value, so a
                        // repeated key reaches the nested serializer together with what was read
                        // before.
                        data = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            5,
                            `TrafficEnforcementZoneDataJsonModel$$serializer`,
                            data
                        )
                        seenMask = seenMask or 0x20
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // A field that never appeared keeps its bit clear and its variable null.
        compositeDecoder.endStructure(descriptor)
        // The mask of decoded fields is passed along with their values.
        return TrafficEnforcementZoneJsonModel(
            seenMask,
            id,
            time,
            specversion,
            source,
            datacontenttype,
            data
        )
    }

    /**
     * All six fields are written in index order, with no skipping of defaults, so every field is
     * always emitted.
     */
    override fun serialize(encoder: Encoder, value: TrafficEnforcementZoneJsonModel) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(
            descriptor,
            0,
            value.id
        )
        compositeEncoder.encodeStringElement(
            descriptor,
            1,
            value.time
        )
        compositeEncoder.encodeStringElement(
            descriptor,
            2,
            value.specversion
        )
        compositeEncoder.encodeStringElement(
            descriptor,
            3,
            value.source
        )
        compositeEncoder.encodeStringElement(
            descriptor,
            4,
            value.datacontenttype
        )
        // The nested data object is written through its own serializer at index 5, matching the
        // descriptor and childSerializers.
        compositeEncoder.encodeSerializableElement(
            descriptor,
            5,
            `TrafficEnforcementZoneDataJsonModel$$serializer`,
            value.data
        )
        compositeEncoder.endStructure(descriptor)
    }
}
