// Stand-in for a missing part of the SDK: builds the serializer of [RoadClass] (classes of roads in instructions), which RoadClass.java creates lazily.
// createSimpleEnumSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Creates the serializer for [RoadClass]: constants are written and read by name.
 */
internal object RoadClassSerializerFactory : () -> KSerializer<RoadClass> {
    override fun invoke(): KSerializer<RoadClass> =
        createSimpleEnumSerializer("com.obsatro.sdk.routing.online.internal.RoadClass", RoadClass.values())
}
