/*
 * Constants for driving history: a Kotlin class tag and a minimum distance threshold of 20 meters,
 * held as a Distance long.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.history;

import com.obsatro.quantity.Distance;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class HistoryConstants {
    public static final KClass TAG = Reflection.getOrCreateKotlinClass(HistoryConstants.class);
    public static final long minDistanceThreshold = Distance.Companion.meters_mwg8y9Q(20);
}
