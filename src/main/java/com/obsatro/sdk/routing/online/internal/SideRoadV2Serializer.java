/*
 * Returns the generated kotlinx.serialization serializer for SideRoadV2JsonModel by reading its
 * shared INSTANCE field.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.SideRoadV2JsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class SideRoadV2Serializer {
    public final KSerializer<SideRoadV2JsonModel> serializer() {
        return SideRoadV2JsonModel$$serializer.INSTANCE;
    }
}
