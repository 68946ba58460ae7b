/*
 * Returns the serializer for EvCapabilityJsonModel; each call gives back the one shared INSTANCE
 * rather than a new object.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.EvCapabilityJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class EvCapabilityJsonModelCompanion {
    public final KSerializer<EvCapabilityJsonModel> serializer() {
        return EvCapabilityJsonModel$$serializer.INSTANCE;
    }
}
