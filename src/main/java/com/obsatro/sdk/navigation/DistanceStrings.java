/*
 * Appends a raw Distance's text form and then a unit string to the builder, returning it for
 * chaining.
 */
package com.obsatro.sdk.navigation;

import com.obsatro.quantity.Distance;

public abstract class DistanceStrings {

    public static StringBuilder appendDistance(long distance, StringBuilder sb, String unit) {
        return sb.append(Distance.toString_impl(distance)).append(unit);
    }
}
