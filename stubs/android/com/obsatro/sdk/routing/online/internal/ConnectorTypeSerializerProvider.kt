// Stand-in for a missing part of the SDK: builds the serializer of [ConnectorType] (current types of charging connectors), which ConnectorType.java creates lazily.
// createSimpleEnumSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Creates the serializer for [ConnectorType]: constants are written and read by name.
 */
internal object ConnectorTypeSerializerProvider : () -> KSerializer<ConnectorType> {
    override fun invoke(): KSerializer<ConnectorType> =
        createSimpleEnumSerializer("com.obsatro.sdk.routing.online.internal.ConnectorType", ConnectorType.values())
}
