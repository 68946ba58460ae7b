/*
 * Returns the generated kotlinx.serialization serializer for ChargingConnectionInfoJsonModel by
 * reading the shared INSTANCE field of its serializer class.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.description.ev.ChargingConnectionInfoJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class ChargingConnectionInfoSerializer {
    public final KSerializer<ChargingConnectionInfoJsonModel> serializer() {
        return ChargingConnectionInfoJsonModel$$serializer.INSTANCE;
    }
}
