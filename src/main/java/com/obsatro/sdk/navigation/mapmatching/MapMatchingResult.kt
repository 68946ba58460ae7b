/*
 * Holds the outcome of one map-matching step: the chosen matched location, the raw location it was
 * derived from, alternative matches, followed route IDs and location predictions. Predictions can
 * only be supplied through the secondary constructor, because their setter is private. Equality,
 * hashing and the string form all cover the same five properties.
 */
package com.obsatro.sdk.navigation.mapmatching

import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.routing.route.RouteId

/**
 * The result of matching a raw location to a [MatchedLocation].
 */
public class MapMatchingResult internal constructor(
    public val matchedLocation: MatchedLocation,
    public val rawLocation: GeoLocation,
    public val alternativeMatchedLocations: List<MatchedLocation> = emptyList(),
    public val followedRouteIds: List<RouteId> = emptyList(),
) {

    /**
     * Constructor that also sets the location predictions.
     */
    internal constructor(
        matchedLocation: MatchedLocation,
        rawLocation: GeoLocation,
        locationPredictions: List<GeoLocation>,
        alternativeMatchedLocations: List<MatchedLocation> = emptyList(),
        followedRouteIds: List<RouteId> = emptyList(),
    ) : this(
        matchedLocation = matchedLocation,
        rawLocation = rawLocation,
        alternativeMatchedLocations = alternativeMatchedLocations,
        followedRouteIds = followedRouteIds
    ) {
        // The primary constructor has already set the property to an empty list by this point, so
        // this assignment replaces it with the given predictions.
        this.locationPredictions = locationPredictions
    }

    /**
     * Location Predictions
     */
    public var locationPredictions: List<GeoLocation> = emptyList()
        /**
         * The private setter means only code inside this class can change the predictions.
         * Instances built with the primary constructor keep an empty list.
         */
        private set

    /**
     * Two results that differ only in their predictions are unequal, which matches hashCode, since
     * it also includes the predictions.
     */
    override fun equals(other: Any?): Boolean {
        return other is MapMatchingResult &&
                matchedLocation == other.matchedLocation &&
                rawLocation == other.rawLocation &&
                locationPredictions == other.locationPredictions &&
                alternativeMatchedLocations == other.alternativeMatchedLocations &&
                followedRouteIds == other.followedRouteIds
    }

    override fun hashCode(): Int {
        // The result is 31 times each of the first four hashes plus the hash of the route IDs. For
        // example, component hashes 1, 2, 3, 4 and 5 give 31+62+93+124+5 = 315.
        var result = 31 * matchedLocation.hashCode()
        result = (31 * rawLocation.hashCode()) + result
        result = (31 * locationPredictions.hashCode()) + result
        result = (31 * alternativeMatchedLocations.hashCode()) + result
        return followedRouteIds.hashCode() + result
    }

    override fun toString(): String =
        "MapMatchingResult(matchedLocation=$matchedLocation, rawLocation=$rawLocation, " +
            "locationPredictions=$locationPredictions, " +
            "alternativeMatchedLocations=$alternativeMatchedLocations, " +
            "followedRouteIds=$followedRouteIds)"
}
