/*
 * Returns the route state held in the owner's guidance data.
 */
package com.obsatro.sdk.navigation.ui.internal

internal class RouteStateSupplier(private val owner: NavigationUiViewModel) : () -> RouteState {

    override fun invoke(): RouteState = owner.guidanceData.run { routeState }
}
