/*
 * Returns the generated kotlinx.serialization serializer for RoutePathPointV2JsonModel by reading
 * the shared INSTANCE field of its serializer class.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.guidance.RoutePathPointV2JsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class RoutePathPointV2Serializer {
    public final KSerializer<RoutePathPointV2JsonModel> serializer() {
        return RoutePathPointV2JsonModel$$serializer.INSTANCE;
    }
}
