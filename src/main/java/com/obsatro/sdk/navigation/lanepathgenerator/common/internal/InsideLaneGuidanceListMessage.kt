/*
 * Builds, when invoked, a log message saying that current progress lies inside the previous lane
 * guidance list, with the distance along the route.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

import com.obsatro.quantity.Distance

internal class InsideLaneGuidanceListMessage(private val distanceAlongRoute: Distance) : () -> String {

    override fun invoke() =
        "Current progress is inside the previously generated lane guidance list. " +
            "distanceAlongRoute=$distanceAlongRoute"
}
