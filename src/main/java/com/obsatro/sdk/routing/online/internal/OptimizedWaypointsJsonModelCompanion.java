/*
 * Returns the shared OptimizedWaypointsJsonModel$$serializer.INSTANCE, unchecked-cast to
 * KSerializer<RawWaypointIndex> through the raw KSerializer type.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.online.infrastructure.response.model.information.OptimizedWaypointsJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class OptimizedWaypointsJsonModelCompanion {
    public final KSerializer<RawWaypointIndex> serializer() {
        return (KSerializer) OptimizedWaypointsJsonModel$$serializer.INSTANCE;
    }
}
