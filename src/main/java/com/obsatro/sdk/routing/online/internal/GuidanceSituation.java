/*
 * Lists eight guidance situations as a serializable enum whose serializer is built lazily by
 * LandmarkTypeSerializerProvider and read through GuidanceSituationCompanion.
 */
package com.obsatro.sdk.routing.online.internal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum GuidanceSituation {
    END_OF_ROAD,
    AT_TRAFFIC_LIGHT,
    ON_TO_BRIDGE,
    ON_BRIDGE,
    AFTER_BRIDGE,
    INTO_TUNNEL,
    INSIDE_TUNNEL,
    AFTER_TUNNEL;

    public static final GuidanceSituationCompanion Companion = new GuidanceSituationCompanion();
    /**
     * PUBLICATION mode lets concurrent first reads each run the initializer, but only the first
     * stored result is kept and returned afterwards.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, LandmarkTypeSerializerProvider.INSTANCE);
}
