package com.obsatro.sdk.routing

import com.obsatro.sdk.routing.route.Route

/**
 * BackToRouteResponse.
 *
 * @property route The reconstructed route from the starting point to the destination of the original route.
 */
public class BackToRouteResponse(
    val route: Route,
) {
    /**
     * Equality and hash code depend only on the route, so two responses wrapping equal routes
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackToRouteResponse) return false
        return route == other.route
    }

    override fun hashCode(): Int = route.hashCode()
}
