package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult

/**
 * This event is triggered when a location has been map matched.
 *
 * @param mapMatchingResult The [MapMatchingResult] that was produced.
 */
public class LocationMapMatchedEvent internal constructor(
    public val mapMatchingResult: MapMatchingResult,
) : DomainEvent() {
    /**
     * Equality is delegated entirely to the MapMatchingResult value. Events carrying equal results
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationMapMatchedEvent) return false

        if (mapMatchingResult != other.mapMatchingResult) return false

        return true
    }

    /**
     * Consistent with equals over mapMatchingResult.
     */
    override fun hashCode(): Int = mapMatchingResult.hashCode()

    override fun toString(): String = "LocationMapMatched(mapMatchingResult=$mapMatchingResult)"
}
