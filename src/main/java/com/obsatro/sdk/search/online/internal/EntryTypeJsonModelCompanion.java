/*
 * Returns the serializer for EntryTypeJsonModel; each call hands back the same INSTANCE object
 * rather than building a new one.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.EntryTypeJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class EntryTypeJsonModelCompanion {
    public final KSerializer<EntryTypeJsonModel> serializer() {
        return EntryTypeJsonModel$$serializer.INSTANCE;
    }
}
