/*
 * Supplies the kotlinx.serialization serializer for LocationDescriptionJsonModel by returning the
 * INSTANCE singleton of its generated $$serializer class, so no new serializer is built.
 */
package com.obsatro.sdk.hazards.online.internal;

import com.obsatro.sdk.hazards.online.infrastructure.response.model.location.LocationDescriptionJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class LocationDescriptionJsonModelSerializers {
    public final KSerializer<LocationDescriptionJsonModel> serializer() {
        return LocationDescriptionJsonModel$$serializer.INSTANCE;
    }
}
