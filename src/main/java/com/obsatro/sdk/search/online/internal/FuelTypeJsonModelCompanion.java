/*
 * Supplies the FuelTypeJsonModel serializer; every call returns the one shared INSTANCE rather
 * than a fresh object.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.FuelTypeJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class FuelTypeJsonModelCompanion {
    public final KSerializer<FuelTypeJsonModel> serializer() {
        return FuelTypeJsonModel$$serializer.INSTANCE;
    }
}
