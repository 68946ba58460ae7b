/*
 * Supplies the EvAccessTypeJsonModel serializer; each call returns the one shared INSTANCE instead
 * of creating a fresh serializer.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.EvAccessTypeJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class EvAccessTypeJsonModelCompanion {
    public final KSerializer<EvAccessTypeJsonModel> serializer() {
        return EvAccessTypeJsonModel$$serializer.INSTANCE;
    }
}
