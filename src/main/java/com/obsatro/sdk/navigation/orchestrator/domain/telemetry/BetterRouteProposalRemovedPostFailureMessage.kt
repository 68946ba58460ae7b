/*
 * Supplies, on demand, the warning text used when posting a BetterRouteProposalRemovedEvent fails;
 * invoke hands the failure and a prefixed builder to ThrowableMessageFormatter.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.telemetry

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

class BetterRouteProposalRemovedPostFailureMessage(
    private val failure: Throwable
) : Function0<String> {
    override fun invoke(): String = ThrowableMessageFormatter.formatMessage(
        failure,
        StringBuilder("Failed to post BetterRouteProposalRemovedEvent: ")
    )
}
