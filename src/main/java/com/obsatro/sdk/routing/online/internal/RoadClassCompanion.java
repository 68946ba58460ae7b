/*
 * Returns the RoadClass serializer from serializerLazy, creating it on first call.
 */
package com.obsatro.sdk.routing.online.internal;

import kotlinx.serialization.KSerializer;

public final class RoadClassCompanion {
    public final KSerializer<RoadClass> serializer() {
        return (KSerializer) RoadClass.serializerLazy.getValue();
    }
}
