/*
 * Builds a LocationContext from horizon state held in three mutable fields. Callers assign
 * horizonPosition and horizonSnapshot, then call buildLocationContext, which reads the first
 * element of each queried type at the current position. With no position it returns a zero-speed
 * context, and with no snapshot it returns only the position's speed. When the snapshot has no
 * paths it reuses the last stored address without its street name. Otherwise it assembles speed
 * limit, road properties and an address, and saves the result in lastLocationContext, which feeds
 * that empty-path fallback on later calls.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.Address
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.ExplicitDistancePolicy
import com.obsatro.sdk.navigation.horizon.HorizonOptions
import com.obsatro.sdk.navigation.horizon.HorizonPosition
import com.obsatro.sdk.navigation.horizon.HorizonSnapshot
import com.obsatro.sdk.navigation.horizon.MainPathSearchOptions
import com.obsatro.sdk.navigation.horizon.PathSearchDistance
import com.obsatro.sdk.navigation.horizon.SubPathSearchOptions
import com.obsatro.sdk.navigation.horizon.elements.city.CityElement
import com.obsatro.sdk.navigation.horizon.elements.city.CityElementType
import com.obsatro.sdk.navigation.horizon.elements.countryinformation.CountryInformationElement
import com.obsatro.sdk.navigation.horizon.elements.countryinformation.CountryInformationElementType
import com.obsatro.sdk.navigation.horizon.elements.generalroadproperties.GeneralRoadPropertiesElement
import com.obsatro.sdk.navigation.horizon.elements.generalroadproperties.GeneralRoadPropertiesElementType
import com.obsatro.sdk.navigation.horizon.elements.speedlimit.SpeedLimitElement
import com.obsatro.sdk.navigation.horizon.elements.speedlimit.SpeedLimitElementType
import com.obsatro.sdk.navigation.horizon.elements.street.StreetElement
import com.obsatro.sdk.navigation.horizon.elements.street.StreetElementType
import com.obsatro.sdk.navigation.locationcontext.LocationContext

/**
 * Utility class for generating the location context from the horizon.
 */
internal class HorizonLocationContextProvider {
    /**
     * While null, buildLocationContext returns only the position's speed, or zero.
     */
    var horizonSnapshot: HorizonSnapshot? = null
    /**
     * Checked before the snapshot, so a null position yields Speed.ZERO even when a snapshot is
     * set.
     */
    var horizonPosition: HorizonPosition? = null
    /**
     * Written only by the non-empty-path branch and read only by the empty-path branch; nothing
     * here clears it.
     */
    var lastLocationContext: LocationContext? = null

    /**
     * Generates a [LocationContext] object based on the current horizon position and snapshot.
     *
     * @return the generated location context for the current horizon position and snapshot.
     */
    fun buildLocationContext(): LocationContext {
        // Each field is copied into a local so that every later use in this call sees the same
        // non-null value.
        val horizonPosition = horizonPosition
            ?: run {
                Logger.w(logClass = logClass, message = NullHorizonPositionMessage)
                return LocationContext(speed = Speed.ZERO)
            }

        val horizonSnapshot = horizonSnapshot
            ?: run {
                Logger.w(logClass = logClass, message = NullHorizonSnapshotMessage)
                return LocationContext(speed = horizonPosition.location.speed ?: Speed.ZERO)
            }

        // This branch does not update lastLocationContext, so consecutive empty snapshots keep
        // reusing the same stored address. For example, a stored street "Main" with city "X"
        // becomes street "" with city "X".
        if (horizonSnapshot.paths.isEmpty()) {
            // hasAddressData ignores streetName, so a stored address holding only a street name
            // gives a null address here.
            val address = lastLocationContext?.address
                ?.takeIf { it.hasAddressData() }
                ?.toAddressWithoutStreetName()

            return LocationContext(
                speed = horizonPosition.location.speed ?: Speed.ZERO,
                address = address,
            )
        } else {
            val currentSpeed = horizonPosition.location.speed ?: Speed.ZERO

            // Speed limit, road properties and street name are only looked up while on a road; off
            // the road they stay null or empty. Each lookup takes the first element returned, and
            // the safe cast turns a mismatched type into null.
            val speedLimit = if (horizonPosition.isOnRoad()) {
                (horizonSnapshot.elementsAhead(horizonPosition, Distance.ZERO, SpeedLimitElementType)
                    .firstOrNull() as? SpeedLimitElement)
                    ?.speedLimit
            } else {
                null
            }

            val properties = if (horizonPosition.isOnRoad()) {
                (horizonSnapshot
                    .elementsAhead(horizonPosition, Distance.ZERO, GeneralRoadPropertiesElementType)
                    .firstOrNull() as? GeneralRoadPropertiesElement)
                    ?.roadProperties
            } else {
                null
            }

            // The trailing elvis applies to the whole if expression, so both an off-road position
            // and a missing street element give "".
            val streetName = if (horizonPosition.isOnRoad()) {
                (horizonSnapshot
                    .elementsAhead(horizonPosition, Distance.ZERO, StreetElementType)
                    .firstOrNull() as? StreetElement)
                    ?.streetName
            } else {
                null
            } ?: ""

            // Unlike the three lookups above, city is queried whether or not the position is on a
            // road.
            val cityName = (horizonSnapshot
                .elementsAhead(horizonPosition, Distance.ZERO, CityElementType)
                .firstOrNull() as? CityElement)
                ?.name ?: ""
            // Missing country information yields three empty strings, so the address check below
            // sees no data from it.
            // The country information carries codes only, so the country name stays empty.
            val (countryCodeIso3Value, countryNameValue, regionNameValue) = (horizonSnapshot
                .elementsAhead(horizonPosition, Distance.ZERO, CountryInformationElementType)
                .firstOrNull() as? CountryInformationElement)
                ?.let { Triple(it.countryCodeIso3, "", it.regionCode) }
                ?: Triple("", "", "")

            // StreetElementType is queried a second time here without the isOnRoad check, so
            // district and neighborhood can be filled while streetName is "" off the road.
            val (cityDistrictValue, neighborhoodNameValue) = (horizonSnapshot
                .elementsAhead(horizonPosition, Distance.ZERO, StreetElementType)
                .firstOrNull() as? StreetElement)
                ?.let { Pair(it.cityDistrict, it.neighborhood) }
                ?: Pair("", "")

            // An address is built if any single field is non-empty; for example, a city alone
            // gives an Address whose other fields are all "". If every field is empty, the address
            // is null.
            val address = if (streetName.isNotEmpty() ||
                cityName.isNotEmpty() ||
                countryNameValue.isNotEmpty() ||
                countryCodeIso3Value.isNotEmpty() ||
                regionNameValue.isNotEmpty() ||
                cityDistrictValue.isNotEmpty() ||
                neighborhoodNameValue.isNotEmpty()
            ) {
                // cityDistrict maps to municipalitySubdivision and regionCode maps to
                // countrySubdivision.
                Address(
                    streetName = streetName,
                    municipalitySubdivision = cityDistrictValue,
                    municipality = cityName,
                    countrySubdivision = regionNameValue,
                    country = countryNameValue,
                    countryCodeIso3 = countryCodeIso3Value,
                    neighborhoodName = neighborhoodNameValue,
                )
            } else {
                null
            }

            val newLocationContext = LocationContext(
                speed = currentSpeed,
                speedLimit = speedLimit,
                road = properties,
                address = address,
            )
            // Storing the context here is what lets a later call with an empty path list fall back
            // to this address.
            lastLocationContext = newLocationContext
            return newLocationContext
        }
    }

    /**
     * streetName is deliberately left out of this check, so it decides whether anything beyond the
     * street is known.
     */
    private fun Address.hasAddressData(): Boolean =
        municipality.isNotEmpty() ||
            country.isNotEmpty() ||
            countryCodeIso3.isNotEmpty() ||
            countrySubdivision.isNotEmpty() ||
            municipalitySubdivision.isNotEmpty() ||
            neighborhoodName.isNotEmpty()

    /**
     * Builds a new Address rather than modifying the receiver, so the stored lastLocationContext
     * keeps its street name.
     */
    private fun Address.toAddressWithoutStreetName(): Address =
        Address(
            streetName = "",
            municipalitySubdivision = municipalitySubdivision,
            municipality = municipality,
            countrySubdivision = countrySubdivision,
            country = country,
            countryCodeIso3 = countryCodeIso3,
            neighborhoodName = neighborhoodName,
        )

    companion object {
        // Used as the log tag for both null-state warnings in buildLocationContext.
        val logClass = HorizonLocationContextProvider::class
        // Each element type queried in buildLocationContext must be listed here, or that field
        // stays null or empty. The search covers 60 m ahead and nothing behind.
        val horizonOptions = HorizonOptions(
            elementTypes = listOf(
                SpeedLimitElementType,
                StreetElementType,
                CityElementType,
                CountryInformationElementType,
                GeneralRoadPropertiesElementType,
            ),
            mainPathSearchOptions = MainPathSearchOptions(
                searchDistancePolicy = ExplicitDistancePolicy(
                    PathSearchDistance(
                        maximumDistance = Distance.meters(60),
                    ),
                ),
                minDistanceAhead = Distance.meters(Int.MAX_VALUE),
            ),
            subPathSearchOptions = listOf(
                SubPathSearchOptions(
                    searchDistance = PathSearchDistance(maximumDistance = Distance.meters(60)),
                ),
            ),
        )
    }
}
