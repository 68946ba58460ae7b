package com.obsatro.sdk.search.online.internal;

import com.obsatro.sdk.search.online.internal.deserializer.model.TimeRangeJsonModel$$serializer;

import kotlinx.serialization.KSerializer;

public final class TimeRangeJsonModelCompanion {
    /**
     * Each call yields the same generated serializer instance, not a copy.
     */
    public final KSerializer<TimeRangeJsonModel> serializer() {
        return TimeRangeJsonModel$$serializer.INSTANCE;
    }
}
