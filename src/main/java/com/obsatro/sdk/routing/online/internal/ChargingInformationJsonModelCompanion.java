/*
 * Gives kotlinx.serialization the serializer for ChargingInformationJsonModel: each serializer()
 * call returns the shared ChargingInformationJsonModel$$serializer.INSTANCE object.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.description.ev.ChargingInformationJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class ChargingInformationJsonModelCompanion {
    public final KSerializer<ChargingInformationJsonModel> serializer() {
        return ChargingInformationJsonModel$$serializer.INSTANCE;
    }
}
