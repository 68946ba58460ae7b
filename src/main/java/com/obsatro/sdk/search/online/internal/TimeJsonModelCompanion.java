package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.TimeJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class TimeJsonModelCompanion {
    /**
     * Returns the same generated serializer object on every call, never a new one.
     */
    public final KSerializer<TimeJsonModel> serializer() {
        return TimeJsonModel$$serializer.INSTANCE;
    }
}
