/*
 * Makes a Distance from a mile count times a factor and returns it boxed, e.g. 2 miles × 0.5 = 1
 * mile.
 */
package com.obsatro.sdk.navigation.guidance.domain.triggering;

import com.obsatro.quantity.Distance;

public abstract class MilesDistances {

    public static Distance milesToDistance(Distance.Companion companion, double number, double multiplier) {
        return Distance.box_impl(Distance.times_mwg8y9Q_4(companion.miles_mwg8y9Q_3(number), multiplier));
    }

}
