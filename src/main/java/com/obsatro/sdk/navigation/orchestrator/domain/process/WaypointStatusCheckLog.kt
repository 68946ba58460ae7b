/*
 * Supplies the fixed log text that names the waypoint status check step.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object WaypointStatusCheckLog : () -> String {
    override fun invoke(): String {
        return "handleWaypointStatusCheck()"
    }
}
