/*
 * Returns the generated kotlinx.serialization serializer for LaneJsonModel by reading its shared
 * INSTANCE field.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.LaneJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class LaneSerializer {
    public final KSerializer<LaneJsonModel> serializer() {
        return LaneJsonModel$$serializer.INSTANCE;
    }
}
