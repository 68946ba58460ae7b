/*
 * Names three road classes as a serializable enum; its serializer comes from
 * RoadClassSerializerFactory on first request through RoadClassCompanion.
 */
package com.obsatro.sdk.routing.online.internal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum RoadClass {
    URBAN,
    MOTORWAY,
    CONTROLLED_ACCESS;

    public static final RoadClassCompanion Companion = new RoadClassCompanion();
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, RoadClassSerializerFactory.INSTANCE);
}
