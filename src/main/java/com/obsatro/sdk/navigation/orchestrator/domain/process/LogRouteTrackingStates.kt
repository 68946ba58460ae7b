/*
 * Supplies, on demand, the log text naming the route-tracking-states step.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

object LogRouteTrackingStates : () -> String {
    override fun invoke(): String = "handleRouteTrackingStates()"
}
