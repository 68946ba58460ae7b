/*
 * Supplies, on demand, the lowercase-worded warning text for a failed route replan post, using
 * ThrowableMessageFormatter with the failure and a prefixed builder.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.telemetry

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

class RouteReplanLowercasePostFailureMessage(
    private val failure: Throwable
) : Function0<String> {
    override fun invoke(): String = ThrowableMessageFormatter.formatMessage(
        failure,
        StringBuilder("Failed to post route replan event: ")
    )
}
