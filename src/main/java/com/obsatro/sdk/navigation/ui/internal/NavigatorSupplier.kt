package com.obsatro.sdk.navigation.ui.internal

/**
 * Reads navigator from the owner's routeData on each call, never caching the response.
 */
internal class NavigatorSupplier(private val owner: NavigationUiViewModel) : () -> RoutePlannerResponse {

    override fun invoke(): RoutePlannerResponse = owner.routeData.run { navigator }
}
