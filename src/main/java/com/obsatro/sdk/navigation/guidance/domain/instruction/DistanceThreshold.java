/*
 * Holds one distance as Distance's raw long value, alongside a shared constant for ten meters.
 */
package com.obsatro.sdk.navigation.guidance.domain.instruction;

import com.obsatro.quantity.Distance;

public final class DistanceThreshold {

    public static final long threshold = Distance.Companion.meters_mwg8y9Q(10);

    public final long distance;

    public DistanceThreshold(long distance) {
        this.distance = distance;
    }
}
