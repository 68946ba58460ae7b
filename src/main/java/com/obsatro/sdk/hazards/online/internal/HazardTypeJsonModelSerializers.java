/*
 * Supplies the kotlinx.serialization serializer for HazardTypeJsonModel by returning the INSTANCE
 * singleton of its generated $$serializer class, so no new serializer is built.
 */
package com.obsatro.sdk.hazards.online.internal;

import com.obsatro.sdk.hazards.online.infrastructure.response.model.information.HazardTypeJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class HazardTypeJsonModelSerializers {
    public final KSerializer<HazardTypeJsonModel> serializer() {
        return HazardTypeJsonModel$$serializer.INSTANCE;
    }
}
