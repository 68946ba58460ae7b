package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.routing.route.Route

/**
 * This event is sent when the active route changes.
 *
 * @param route The new active [Route].
 */
public class ActiveRouteChangedEvent internal constructor(
    public val route: Route,
) : DomainEvent() {
    /**
     * Equality depends only on route, so events for equal routes are interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActiveRouteChangedEvent) return false

        if (route != other.route) return false

        return true
    }

    /**
     * Consistent with equals, which compares route only.
     */
    override fun hashCode(): Int = route.hashCode()

    override fun toString(): String = "ActiveRouteChanged(route=$route)"
}
