// Stand-in for a missing part of the SDK: log messages of the online route planner's planning steps.
package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.routing.RoutePlanningResponse
import com.obsatro.sdk.routing.options.RoutePlanningOptions

/**
 * Logged when planning starts.
 */
internal class PlanningStartedMessage(private val options: RoutePlanningOptions) : () -> String {
    override fun invoke(): String = "Planning a route with $options"
}

/**
 * Logged before the request is sent.
 */
internal object ExecutingRequestMessage : () -> String {
    override fun invoke(): String = "Executing the online routing request"
}

/**
 * Logged when the service answered with success.
 */
internal object ResponseSuccessfulMessage : () -> String {
    override fun invoke(): String = "Online routing request succeeded"
}

/**
 * Logged when the last leg has no arrival instruction of its own.
 */
internal object MissingArrivalInstructionMessage : () -> String {
    override fun invoke(): String = "No arrival instruction on the last leg"
}

/**
 * Logged with the planned routes.
 */
internal class PlanningResponseMessage(
    private val planner: RoutingService,
    private val response: RoutePlanningResponse,
) : () -> String {
    override fun invoke(): String =
        "$planner planned ${response.routes.size} route(s): " +
            response.routes.joinToString { "${it.id} (${it.summary.length}, ${it.summary.travelTime})" }
}

/**
 * Logged when a failure is neither a network nor a service failure.
 */
internal class UnknownFailureMessage(private val errorMessage: String) : () -> String {
    override fun invoke(): String = "Online request failed with an unknown error: $errorMessage"
}
