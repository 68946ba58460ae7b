/*
 * Builds the route-tracking failure text: a fixed prefix plus the ThrowableMessageFormatter text
 * for the throwable, built only when logged.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

class ReportRouteTrackingFailure(
    private val t: Throwable,
) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder("Failed to determine RouteTrackingStates - ")
        return ThrowableMessageFormatter.formatMessage(t, builder)
    }
}
