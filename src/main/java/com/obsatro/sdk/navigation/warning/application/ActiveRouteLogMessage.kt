/*
 * Supplies a log text, built only when invoked, giving the active route's current distance along
 * route.
 */
package com.obsatro.sdk.navigation.warning.application

import com.obsatro.sdk.navigation.progress.RouteProgress

internal class ActiveRouteLogMessage(private val progress: RouteProgress) : () -> Any {

    override fun invoke() = "Active route: distanceAlongRoute=${progress.distanceAlongRoute}"
}
