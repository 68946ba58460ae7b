/*
 * Returns the GeoBiasJsonModel serializer; each call hands back the one shared INSTANCE rather
 * than a new object.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.GeoBiasJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class GeoBiasJsonModelCompanion {
    public final KSerializer<GeoBiasJsonModel> serializer() {
        return GeoBiasJsonModel$$serializer.INSTANCE;
    }
}
