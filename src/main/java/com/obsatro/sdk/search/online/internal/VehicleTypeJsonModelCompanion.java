package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.VehicleTypeJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class VehicleTypeJsonModelCompanion {
    /**
     * Hands out the single generated serializer; nothing is created per call.
     */
    public final KSerializer<VehicleTypeJsonModel> serializer() {
        return VehicleTypeJsonModel$$serializer.INSTANCE;
    }
}
