/*
 * Returns the generated kotlinx.serialization serializer for ChargingPlugTypeJsonModel by reading
 * the shared INSTANCE field of its serializer class.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.description.ev.ChargingPlugTypeJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class ChargingPlugTypeSerializer {
    public final KSerializer<ChargingPlugTypeJsonModel> serializer() {
        return ChargingPlugTypeJsonModel$$serializer.INSTANCE;
    }
}
