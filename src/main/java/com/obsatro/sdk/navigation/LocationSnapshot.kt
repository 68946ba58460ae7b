/*
 * Pairs a raw position with its map-matching result and location context, keeping the raw position
 * in both plain and extended form. The private primary constructor takes both forms, and each
 * public constructor converts the one form it receives into the other, so both fields are always
 * set. equals and hashCode cover all four fields, while toString leaves out the extended form.
 */
package com.obsatro.sdk.navigation

import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi
import com.obsatro.sdk.location.extended.ExtendedLocation
import com.obsatro.sdk.location.extended.getGeoLocation
import com.obsatro.sdk.location.extended.toExtendedLocation
import com.obsatro.sdk.navigation.locationcontext.LocationContext
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult

/**
 * Represents snapshot of the last user location, combining the raw information with it's
 * matched map location.
 *
 * @property rawLocation Location data in it's 'raw', original form.
 * @property rawExtendedLocation Extended location data in it's 'raw', original form.
 * @property mapMatchingResult [MapMatchingResult] for [rawLocation].
 * @property locationContext [LocationContext] for [rawLocation] and [mapMatchingResult] respectively.
 */
public class LocationSnapshot private constructor(
    public val rawLocation: GeoLocation,
    @property:ExperimentalExtendedLocationApi
    public val rawExtendedLocation: ExtendedLocation,
    public val mapMatchingResult: MapMatchingResult,
    public val locationContext: LocationContext,
) {

    /**
     * Builds the extended form from the plain location through toExtendedLocation, so callers
     * without extended data still get both fields filled.
     */
    public constructor(
        rawLocation: GeoLocation,
        mapMatchingResult: MapMatchingResult,
        locationContext: LocationContext,
    ) : this(
        rawLocation = rawLocation,
        rawExtendedLocation = rawLocation.toExtendedLocation(),
        mapMatchingResult = mapMatchingResult,
        locationContext = locationContext,
    )

    /**
     * Mirror of the constructor above: the plain rawLocation is obtained from the extended one
     * through getGeoLocation, and the opt-in covers this use of the experimental extended location
     * API.
     */
    @OptIn(ExperimentalExtendedLocationApi::class)
    public constructor(
        rawExtendedLocation: ExtendedLocation,
        mapMatchingResult: MapMatchingResult,
        locationContext: LocationContext,
    ) : this(
        rawLocation = rawExtendedLocation.getGeoLocation(),
        rawExtendedLocation = rawExtendedLocation,
        mapMatchingResult = mapMatchingResult,
        locationContext = locationContext,
    )

    /**
     * The opt-in is needed because this reads rawExtendedLocation, which is marked experimental.
     */
    @OptIn(ExperimentalExtendedLocationApi::class)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocationSnapshot

        if (rawLocation != other.rawLocation) return false
        if (rawExtendedLocation != other.rawExtendedLocation) return false
        if (mapMatchingResult != other.mapMatchingResult) return false
        if (locationContext != other.locationContext) return false

        return true
    }

    /**
     * Combines all four fields with the multiply-by-31 scheme in the same order as equals, so
     * equal snapshots always hash equally.
     */
    @OptIn(ExperimentalExtendedLocationApi::class)
    override fun hashCode(): Int {
        var result = rawLocation.hashCode()
        result = 31 * result + rawExtendedLocation.hashCode()
        result = 31 * result + mapMatchingResult.hashCode()
        result = 31 * result + locationContext.hashCode()
        return result
    }

    /**
     * rawExtendedLocation is omitted here, so two unequal snapshots can print identically.
     */
    override fun toString(): String =
        "LocationSnapshot(rawLocation=$rawLocation, mapMatchingResult=$mapMatchingResult, " +
            "locationContext=$locationContext)"
}
