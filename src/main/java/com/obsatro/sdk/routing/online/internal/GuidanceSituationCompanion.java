/*
 * Hands out the GuidanceSituation serializer by reading serializerLazy, which builds it on first
 * use.
 */
package com.obsatro.sdk.routing.online.internal;

import kotlinx.serialization.KSerializer;

public final class GuidanceSituationCompanion {
    public final KSerializer<GuidanceSituation> serializer() {
        return (KSerializer) GuidanceSituation.serializerLazy.getValue();
    }
}
