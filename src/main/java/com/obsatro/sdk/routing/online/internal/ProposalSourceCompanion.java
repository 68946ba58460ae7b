/*
 * Hands out the ProposalSource serializer by reading serializerLazy, which builds it on first use.
 */
package com.obsatro.sdk.routing.online.internal;

import kotlinx.serialization.KSerializer;

public final class ProposalSourceCompanion {
    public final KSerializer<ProposalSource> serializer() {
        return (KSerializer) ProposalSource.serializerLazy.getValue();
    }
}
