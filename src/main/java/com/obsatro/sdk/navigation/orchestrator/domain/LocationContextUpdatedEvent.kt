package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.locationcontext.LocationContext

/**
 * This event is sent when the current `LocationContext` is updated.
 *
 * @param locationContext The updated [LocationContext].
 */
public class LocationContextUpdatedEvent internal constructor(
    public val locationContext: LocationContext,
) : DomainEvent() {
    /**
     * Equality is delegated entirely to the LocationContext value. Events carrying equal contexts
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationContextUpdatedEvent) return false

        if (locationContext != other.locationContext) return false

        return true
    }

    /**
     * Consistent with equals over locationContext.
     */
    override fun hashCode(): Int = locationContext.hashCode()

    override fun toString(): String = "LocationContextUpdated(locationContext=$locationContext)"
}
