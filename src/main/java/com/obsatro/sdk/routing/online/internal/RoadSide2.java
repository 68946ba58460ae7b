/*
 * Names three road sides as a serializable enum; its serializer comes from
 * SideRoadSideSerializerProvider on first request through RoadSideCompanion.
 */
package com.obsatro.sdk.routing.online.internal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum RoadSide2 {
    LEFT,
    RIGHT,
    LEFT_AND_RIGHT;

    public static final RoadSideCompanion Companion = new RoadSideCompanion();
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SideRoadSideSerializerProvider.INSTANCE);
}
