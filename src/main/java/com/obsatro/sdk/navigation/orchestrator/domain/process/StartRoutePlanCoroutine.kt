/*
 * Suspending task that, when invoked, dispatches a SetActiveRoutePlanWrite action carrying the
 * processor and route plan to the session controller.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.RoutePlan

internal class StartRoutePlanCoroutine(private val owner: NavigationProcessor, private val routePlan: RoutePlan) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.sessionController.dispatchAction(SetActiveRoutePlanWrite(processor = owner, routePlan = routePlan))
    }
}
