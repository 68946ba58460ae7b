/*
 * Gives kotlinx.serialization the serializer for ChargingParkLocationJsonModel: each serializer()
 * call returns the shared ChargingParkLocationJsonModel$$serializer.INSTANCE object.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.description.ev.ChargingParkLocationJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class ChargingParkLocationJsonModelCompanion {
    public final KSerializer<ChargingParkLocationJsonModel> serializer() {
        return ChargingParkLocationJsonModel$$serializer.INSTANCE;
    }
}
