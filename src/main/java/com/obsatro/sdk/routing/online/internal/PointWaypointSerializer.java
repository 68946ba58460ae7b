/*
 * Returns the generated kotlinx.serialization serializer for PointWaypoint by reading its shared
 * INSTANCE field.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.calculation.PointWaypoint$$serializer;

import kotlinx.serialization.KSerializer;

public final class PointWaypointSerializer {
    public final KSerializer<PointWaypoint> serializer() {
        return PointWaypoint$$serializer.INSTANCE;
    }
}
