/*
 * Gives kotlinx.serialization the serializer for ChargingParametersJsonModel: each serializer()
 * call returns the shared ChargingParametersJsonModel$$serializer.INSTANCE object.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.calculation.ChargingParametersJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class ChargingParametersJsonModelCompanion {
    public final KSerializer<ChargingParametersJsonModel> serializer() {
        return ChargingParametersJsonModel$$serializer.INSTANCE;
    }
}
