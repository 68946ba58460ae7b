/*
 * Gives callers the FuelPriceDataSourceJsonModel serializer; each call returns the one shared
 * INSTANCE rather than building a new serializer object.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.FuelPriceDataSourceJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class FuelPriceDataSourceJsonModelCompanion {
    public final KSerializer<FuelPriceDataSourceJsonModel> serializer() {
        return FuelPriceDataSourceJsonModel$$serializer.INSTANCE;
    }
}
