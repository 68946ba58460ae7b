/*
 * Names three reasons for a route change as a serializable enum; its serializer is created once by
 * RouteChangeReasonSerializerFactory and read through RouteChangeReasonCompanion.
 */
package com.obsatro.sdk.routing.online.internal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum RouteChangeReason {
    Blockage,
    BetterProposal,
    OutOfRange;

    public static final RouteChangeReasonCompanion Companion = new RouteChangeReasonCompanion();
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, RouteChangeReasonSerializerFactory.INSTANCE);
}
