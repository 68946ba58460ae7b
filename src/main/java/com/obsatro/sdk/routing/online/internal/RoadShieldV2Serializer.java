/*
 * Returns the generated kotlinx.serialization serializer for the nested RoadShieldV2JsonModel type
 * by reading its serializer's shared INSTANCE field.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.RoadV2JsonModel$RoadShieldV2JsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class RoadShieldV2Serializer {
    public final KSerializer<RoadShieldV2JsonModel> serializer() {
        return RoadV2JsonModel$RoadShieldV2JsonModel$$serializer.INSTANCE;
    }
}
