package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.TimeZoneJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class TimeZoneJsonModelCompanion {
    /**
     * Gives back the same generated serializer object on every call.
     */
    public final KSerializer<TimeZoneJsonModel> serializer() {
        return TimeZoneJsonModel$$serializer.INSTANCE;
    }
}
