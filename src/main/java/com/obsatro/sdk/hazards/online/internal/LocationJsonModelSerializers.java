/*
 * Supplies the kotlinx.serialization serializer for LocationJsonModel by returning the INSTANCE
 * singleton of its generated $$serializer class, so no new serializer is built.
 */
package com.obsatro.sdk.hazards.online.internal;

import com.obsatro.sdk.hazards.online.infrastructure.response.model.location.LocationJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class LocationJsonModelSerializers {
    public final KSerializer<LocationJsonModel> serializer() {
        return LocationJsonModel$$serializer.INSTANCE;
    }
}
