/*
 * Returns the serializer for FuelSetJsonModel; each call hands back the same shared INSTANCE, not
 * a new one.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.FuelSetJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class FuelSetJsonModelCompanion {
    public final KSerializer<FuelSetJsonModel> serializer() {
        return FuelSetJsonModel$$serializer.INSTANCE;
    }
}
