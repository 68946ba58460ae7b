/*
 * Gives callers the serializer for EntryPointJsonModel; every call returns the same shared
 * INSTANCE rather than creating a new one.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.EntryPointJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class EntryPointJsonModelCompanion {
    public final KSerializer<EntryPointJsonModel> serializer() {
        return EntryPointJsonModel$$serializer.INSTANCE;
    }
}
