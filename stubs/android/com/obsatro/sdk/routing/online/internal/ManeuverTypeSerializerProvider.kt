// Stand-in for a missing part of the SDK: builds the serializer of [ManeuverType] (maneuver types of instructions), which ManeuverType.java creates lazily.
// createSimpleEnumSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Creates the serializer for [ManeuverType]: constants are written and read by name.
 */
internal object ManeuverTypeSerializerProvider : () -> KSerializer<ManeuverType> {
    override fun invoke(): KSerializer<ManeuverType> =
        createSimpleEnumSerializer("com.obsatro.sdk.routing.online.internal.ManeuverType", ManeuverType.values())
}
