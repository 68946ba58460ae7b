// createAnnotatedEnumSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * Supplies the serializer for MapCodeTypeJsonModel as a no-argument function, so callers can use
 * it wherever a serializer provider is expected.
 */
internal object MapCodeTypeSerializerProvider : () -> KSerializer<MapCodeTypeJsonModel> {
    /**
     * Enum entries are paired by position with the serial names "Local", "Alternative" and
     * "International", so both arrays must match the order and count of values(). No entry carries
     * annotations.
     */
    override fun invoke(): KSerializer<MapCodeTypeJsonModel> = createAnnotatedEnumSerializer(
        "com.obsatro.sdk.search.online.internal.deserializer.model.MapCodeTypeJsonModel",
        MapCodeTypeJsonModel.values(),
        arrayOf<String?>("Local", "Alternative", "International"),
        arrayOf<Array<Annotation>?>(null, null, null),
        null,
    )
}
