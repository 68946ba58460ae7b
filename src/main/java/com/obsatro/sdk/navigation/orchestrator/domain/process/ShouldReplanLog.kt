/*
 * Debug message ReplanHandler logs when routeReplanningClient reports that a replan is needed.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object ShouldReplanLog : () -> String {
    override fun invoke() = "handleCheckForRouteReplanning(): should replan"
}
