/*
 * Returns the serializer held in ManeuverType's lazy $serializer$delegate, built on first access
 * and reused afterwards.
 */
package com.obsatro.sdk.routing.online.internal;

import kotlinx.serialization.KSerializer;

public final class RouteEventKindCompanion {
    public final KSerializer<ManeuverType> serializer() {
        return (KSerializer) ManeuverType.$serializer$delegate.getValue();
    }
}
