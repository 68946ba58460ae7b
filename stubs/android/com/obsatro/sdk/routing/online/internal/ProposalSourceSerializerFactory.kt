// Stand-in for a missing part of the SDK: builds the serializer of [ProposalSource] (sources of charging stop proposals), which ProposalSource.java creates lazily.
// createSimpleEnumSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Creates the serializer for [ProposalSource]: constants are written and read by name.
 */
internal object ProposalSourceSerializerFactory : () -> KSerializer<ProposalSource> {
    override fun invoke(): KSerializer<ProposalSource> =
        createSimpleEnumSerializer("com.obsatro.sdk.routing.online.internal.ProposalSource", ProposalSource.values())
}
