// Source form of the compiler-lowered DistanceThreshold.java (kept out of the build): the distance within which instructions are reported.
package com.obsatro.sdk.navigation.guidance.domain.instruction

import com.obsatro.quantity.Distance

internal class DistanceThreshold(val distance: Distance) {
    companion object {
        /**
         * Shared 10-meter value, separate from each instance's distance field.
         */
        val threshold: Distance = Distance.meters(10)
    }
}
