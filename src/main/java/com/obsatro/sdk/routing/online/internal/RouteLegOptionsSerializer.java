/*
 * Returns the generated kotlinx.serialization serializer for RouteLegOptionsJsonModel by reading
 * its shared INSTANCE field.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.request.RouteLegOptionsJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class RouteLegOptionsSerializer {
    public final KSerializer<RouteLegOptionsJsonModel> serializer() {
        return RouteLegOptionsJsonModel$$serializer.INSTANCE;
    }
}
