/*
 * Returns the generated kotlinx.serialization serializer for RouteLegJsonModel by reading its
 * shared INSTANCE field.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.information.RouteLegJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class RouteLegSerializer {
    public final KSerializer<RouteLegJsonModel> serializer() {
        return RouteLegJsonModel$$serializer.INSTANCE;
    }
}
