/*
 * Gives kotlinx.serialization the serializer for ChargingInformationAtEndOfLegJsonModel: each
 * serializer() call returns the one shared
 * ChargingInformationAtEndOfLegJsonModel$$serializer.INSTANCE.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.description.ev.ChargingInformationAtEndOfLegJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class ChargingInformationAtEndOfLegJsonModelCompanion {
    public final KSerializer<ChargingInformationAtEndOfLegJsonModel> serializer() {
        return ChargingInformationAtEndOfLegJsonModel$$serializer.INSTANCE;
    }
}
