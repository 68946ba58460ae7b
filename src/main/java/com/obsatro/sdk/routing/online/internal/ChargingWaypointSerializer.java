/*
 * Returns the generated kotlinx.serialization serializer for ChargingWaypoint by reading its
 * shared INSTANCE field.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.request.ChargingWaypoint$$serializer;

import kotlinx.serialization.KSerializer;

public final class ChargingWaypointSerializer {
    public final KSerializer<ChargingWaypoint> serializer() {
        return ChargingWaypoint$$serializer.INSTANCE;
    }
}
