package com.obsatro.sdk.search.ui.model

import com.obsatro.sdk.common.measures.DistanceFormatter
import com.obsatro.sdk.common.measures.UnitSystem
import com.obsatro.sdk.search.model.result.SearchResult

/**
 * Converts a [SearchResult] to a [PlaceDetails] object.
 *
 * This extension function transforms the search result into a structured [PlaceDetails] object,
 * including information such as the name, address, distance, geographic coordinates, and other details.
 * Missing text fields are replaced with empty strings and missing collections with empty sets.
 *
 * @param units The unit system to be used (e.g., metric or imperial).
 * @param distanceFormatter The distance formatter to be used for formatting the distance.
 *
 * @return A [PlaceDetails] object containing detailed information extracted from the search result.
 */
fun SearchResult.toPlace(
    units: UnitSystem,
    distanceFormatter: DistanceFormatter,
): PlaceDetails {
    val searchResultId = this.searchResultId
    val poi = this.poi
    // Only the first POI name is used; results without a POI get an empty name.
    val name = poi?.names?.firstOrNull() ?: ""
    val address = place.address
    val street = address?.streetName ?: ""
    val restOfAddress = address?.freeformAddress ?: ""
    val city = address?.municipality ?: ""
    val subdivision = address?.municipalitySubdivision ?: ""
    val countryTertiarySubdivision = address?.countryTertiarySubdivision ?: ""
    val countrySecondarySubdivision = address?.countrySecondarySubdivision ?: ""
    val countrySubdivision = address?.countrySubdivisionName ?: ""
    val country = address?.country ?: ""
    // Unlike the text fields, a missing distance stays null instead of becoming an empty string.
    val distanceString = distance?.let { distanceFormatter.format(it, units) }
    val coordinate = place.coordinate
    val entryPoints = place.entryPoints
    val phoneNumbers = poi?.phones ?: emptySet()
    val emails = poi?.emails ?: emptySet()
    val websites = poi?.urls ?: emptySet()
    val brands = poi?.brands ?: emptySet()
    val fuelTypes = poi?.fuelTypes ?: emptySet()
    val vehicles = poi?.accessibleVehicleTypes ?: emptySet()
    // Only the connector type is kept, and toSet collapses duplicates, so two connectors of the
    // same type count once.
    val chargingConnectors =
        poi?.chargingPark?.connectors?.map { it.connectorType }?.toSet() ?: emptySet()
    val timeZone = poi?.timeZone
    val openingHours = poi?.openingHours

    // The source result is passed last so that callers can still reach the fields that are not
    // copied out.
    return PlaceDetails(
        searchResultId,
        name,
        street,
        restOfAddress,
        city,
        subdivision,
        countryTertiarySubdivision,
        countrySecondarySubdivision,
        countrySubdivision,
        country,
        distanceString,
        coordinate,
        entryPoints,
        phoneNumbers,
        emails,
        websites,
        brands,
        fuelTypes,
        vehicles,
        chargingConnectors,
        timeZone,
        openingHours,
        this,
    )
}
