/*
 * Returns the generated kotlinx.serialization serializer for RouteGuidanceV2JsonModel by reading
 * the shared INSTANCE field of its serializer class.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.RouteGuidanceV2JsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class RouteGuidanceV2Serializer {
    public final KSerializer<RouteGuidanceV2JsonModel> serializer() {
        return RouteGuidanceV2JsonModel$$serializer.INSTANCE;
    }
}
