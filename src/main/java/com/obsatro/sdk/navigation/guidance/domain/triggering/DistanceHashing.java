/*
 * Mixes a raw Distance's hash into a running int as (hash + a) * b, wrapping on overflow.
 */
package com.obsatro.sdk.navigation.guidance.domain.triggering;

import com.obsatro.quantity.Distance;

public abstract class DistanceHashing {

    public static int hashDistance(long distance, int a, int b) {
        return (Distance.hashCode_impl(distance) + a) * b;
    }
}
