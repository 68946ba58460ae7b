/*
 * Returns the shared serializer instance for SourceJsonModel, which reads and writes the model as
 * one bare int.
 */
package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.SourceJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class SourceJsonModelCompanion {
    public final KSerializer<SourceJsonModel> serializer() {
        return SourceJsonModel$$serializer.INSTANCE;
    }
}
