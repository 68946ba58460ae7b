// Source form of the compiler-lowered DistanceHashing.java (kept out of the build): hash step over a distance.
package com.obsatro.sdk.navigation.guidance.domain.triggering

import com.obsatro.quantity.Distance

internal object DistanceHashing {

    /**
     * Computes (hash + a) * b with wrapping int overflow; e.g. hash 3, a 1, b 31 gives 124.
     */
    fun hashDistance(distance: Distance, a: Int, b: Int): Int = (distance.hashCode() + a) * b
}
