/*
 * Returns the generated kotlinx.serialization serializer for ChargingConnectorJsonModel by reading
 * the shared INSTANCE field of its serializer class.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.calculation.ChargingConnectorJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class ChargingConnectorSerializer {
    public final KSerializer<ChargingConnectorJsonModel> serializer() {
        return ChargingConnectorJsonModel$$serializer.INSTANCE;
    }
}
