/*
 * Strips departure guidance from a replanned route. It removes the leading departure instructions
 * of the first leg, plus the lane section that starts at the departure maneuver point. It then
 * rebuilds the Route, passing every other field through unchanged. When the conditions are not
 * met, the same instance is returned.
 */
package com.obsatro.sdk.navigation.routereplanner.common

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.instruction.departure.DepartureInstruction
import com.obsatro.sdk.routing.route.section.Sections
import java.util.Locale

private val DEPARTURE_THRESHOLD_METERS = Distance.meters(10.0)

internal fun Route.removeDepartInstruction(
    distanceAlongRoute: Distance,
    oldLanguage: Locale?,
): Route {
    // `first()` throws NoSuchElementException on a route without legs.
    val firstLeg = legs.first()
    val language = plannedWith?.guidanceOptions?.language
    // If either language is unknown, this counts as unchanged.
    val languageChanged = language != null && oldLanguage != null && language != oldLanguage
    if (firstLeg.instructions.isNotEmpty()) {
        if (firstLeg.instructions.any { it !is DepartureInstruction }) {
            // Example: 4 m driven with the language switched keeps the departure instruction. 4 m
            // with the same language, or 12 m with any language, removes it.
            if (distanceAlongRoute >= DEPARTURE_THRESHOLD_METERS || !languageChanged) {
                // Only departure instructions at the start are dropped. Departure instructions
                // later in the list stay.
                val instructionsWithoutDeparture = firstLeg.instructions.dropWhile { it is DepartureInstruction }

                val updatedFirstLeg = firstLeg.copy(instructions = instructionsWithoutDeparture)
                val otherLegs = legs.drop(1)
                val updatedLegs = listOf(updatedFirstLeg) + otherLegs

                return Route(
                    id,
                    summary,
                    updatedLegs,
                    routeStops,
                    sections.withoutDepartureLaneSection(
                        firstLeg.instructions.firstOrNull { it is DepartureInstruction }?.maneuverPoint,
                    ),
                    modificationHistory,
                    computationSource,
                    forkPoints,
                    guidanceProgressOffset,
                    computedAs,
                    routePoints,
                    planningReason,
                    plannedWith,
                    junctionViews,
                    guidanceProgress,
                )
            }
        }
    }
    return this
}

/**
 * Returns the receiver itself when the point is null or no lane section starts there. Otherwise it
 * returns a copy without every lane section starting at that point.
 */
private fun Sections.withoutDepartureLaneSection(
    departureManeuverPoint: GeoPoint?,
) = if (departureManeuverPoint != null && laneSections.any {
        it.sectionLocation.startPoint == departureManeuverPoint
    }
) {
    copy(
        laneSections = laneSections.filter {
            it.sectionLocation.startPoint != departureManeuverPoint
        },
    )
} else {
    this
}
