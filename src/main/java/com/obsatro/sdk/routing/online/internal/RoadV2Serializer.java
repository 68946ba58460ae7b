/*
 * Returns the generated kotlinx.serialization serializer for RoadV2JsonModel by reading its shared
 * INSTANCE field.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.RoadV2JsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class RoadV2Serializer {
    public final KSerializer<RoadV2JsonModel> serializer() {
        return RoadV2JsonModel$$serializer.INSTANCE;
    }
}
