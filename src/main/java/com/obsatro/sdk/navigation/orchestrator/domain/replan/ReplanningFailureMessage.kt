/*
 * Produces, when invoked, a replanning-failure message that embeds the failure through its string
 * form.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.replan

import com.obsatro.sdk.navigation.replanning.RouteReplanningEngineFailure

internal class ReplanningFailureMessage(
    private val failure: RouteReplanningEngineFailure,
) : () -> String {
    override fun invoke(): String = "Route replanning failed: $failure"
}
