/*
 * Returns the shared RouteStopJsonModel$$serializer.INSTANCE each time kotlinx.serialization asks
 * for the RouteStopJsonModel serializer.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.request.RouteStopJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class RouteStopJsonModelCompanion {
    public final KSerializer<RouteStopJsonModel> serializer() {
        return RouteStopJsonModel$$serializer.INSTANCE;
    }
}
