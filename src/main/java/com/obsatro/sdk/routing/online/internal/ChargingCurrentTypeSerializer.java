/*
 * Returns the generated kotlinx.serialization serializer for ChargingCurrentTypeJsonModel by
 * reading the shared INSTANCE field of its serializer class.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.description.ev.ChargingCurrentTypeJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class ChargingCurrentTypeSerializer {
    public final KSerializer<ChargingCurrentTypeJsonModel> serializer() {
        return ChargingCurrentTypeJsonModel$$serializer.INSTANCE;
    }
}
