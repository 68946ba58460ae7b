package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.routing.route.Route

/**
 * The [DestinationArrivedEvent] is triggered when the destination of a [Route] is reached.
 *
 * @param route The [Route] that is guided.
 */
public class DestinationArrivedEvent internal constructor(
    public val route: Route,
) : DomainEvent() {
    /**
     * Events compare equal when their routes are equal; nothing else is stored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DestinationArrivedEvent) return false

        if (route != other.route) return false

        return true
    }

    /**
     * Consistent with equals, which compares route only.
     */
    override fun hashCode(): Int = route.hashCode()

    override fun toString(): String = "DestinationArrived(route=$route)"
}
