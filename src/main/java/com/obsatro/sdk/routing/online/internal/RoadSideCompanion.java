/*
 * Returns the RoadSide2 serializer from serializerLazy, creating it on first call.
 */
package com.obsatro.sdk.routing.online.internal;

import kotlinx.serialization.KSerializer;

public final class RoadSideCompanion {
    public final KSerializer<RoadSide2> serializer() {
        return (KSerializer) RoadSide2.serializerLazy.getValue();
    }
}
