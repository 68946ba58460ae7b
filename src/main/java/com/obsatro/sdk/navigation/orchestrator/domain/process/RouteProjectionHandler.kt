/*
 * Runs the route projection step. It projects routes from the navigation snapshot, saves the
 * projected list in the shared route session, and returns the outcome as a Result so the caller
 * can decide how to continue. A failure is caught and logged as a warning instead of being thrown.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.routeprojection.RouteProjectionEngine
import com.obsatro.sdk.navigation.routeprojection.ProjectedRoute

internal class RouteProjectionHandler(
    private val routeProjectionEngine: RouteProjectionEngine,
) : (NavigationSnapshotFactory,
          NavigationSnapshot,
          EventPublisher,
      ) -> Result<List<ProjectedRoute>> {
    override fun invoke(
        snapshotFactory: NavigationSnapshotFactory,
        navigationSnapshot: NavigationSnapshot,
        eventPublisher: EventPublisher,
    ): Result<List<ProjectedRoute>> {
        Logger.v(NavigationProcessor.selfClass, message = RouteProjectionHandleMessage)
        // On failure, the session's projectedRoutes keeps its earlier value, so the returned
        // Result is the only sign of whether this call produced fresh projections.
        return runCatching { routeProjectionEngine.project(navigationSnapshot) }
            .onSuccess { projectedRoutes ->
                snapshotFactory.context.routeSession.projectedRoutes = projectedRoutes
            }.onFailure { error ->
                Logger.w(NavigationProcessor.selfClass, message = ProjectRoutesFailedMessage(error))
            }
    }
}
