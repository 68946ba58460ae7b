/*
 * Builds a log message saying that no maneuvers follow on the route, and appends the instructions
 * the service returns for the snapshot; the service is queried only when the message is invoked.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.lanepathgenerator.common.application.LanePathGeneratorService

internal class NoFollowingManeuversMessage(
    private val service: LanePathGeneratorService,
    private val snapshot: NavigationSnapshot,
) : () -> String {

    override fun invoke() =
        "No following maneuvers on the route. Instructions: ${
            service.getInstructionsOnRoute(snapshot)
        }"
}
