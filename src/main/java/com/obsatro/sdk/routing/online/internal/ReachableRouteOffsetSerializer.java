/*
 * Returns the generated kotlinx.serialization serializer for ReachableRouteOffsetJsonModel by
 * reading the shared INSTANCE field of its serializer class.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.description.ReachableRouteOffsetJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class ReachableRouteOffsetSerializer {
    public final KSerializer<ReachableRouteOffsetJsonModel> serializer() {
        return ReachableRouteOffsetJsonModel$$serializer.INSTANCE;
    }
}
