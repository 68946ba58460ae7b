/*
 * Supplies the EvChargingPointJsonModel serializer; every call returns the same shared INSTANCE
 * object, so callers never get a new serializer.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.EvChargingPointJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class EvChargingPointJsonModelCompanion {
    public final KSerializer<EvChargingPointJsonModel> serializer() {
        return EvChargingPointJsonModel$$serializer.INSTANCE;
    }
}
