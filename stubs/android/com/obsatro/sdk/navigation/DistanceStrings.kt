// Source form of the compiler-lowered DistanceStrings.java (kept out of the build): text of a distance.
package com.obsatro.sdk.navigation

import com.obsatro.quantity.Distance

internal object DistanceStrings {

    /**
     * Appends the distance's text form and then unit, returning the same builder for chaining.
     */
    fun appendDistance(distance: Distance, sb: StringBuilder, unit: String): StringBuilder =
        sb.append(distance.toString()).append(unit)
}
