// Stand-in for a missing part of the SDK: the class com.obsatro.sdk.search.ui.model.PlaceDetails (the first
// commit's PlaceDetails.kt holds only toPlace, which makes it from a search result).
package com.obsatro.sdk.search.ui.model

import com.obsatro.sdk.common.measures.FormattedDistance
import com.obsatro.sdk.location.EntryPoint
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.poi.Brand
import com.obsatro.sdk.location.poi.time.OpeningHours
import com.obsatro.sdk.search.model.result.SearchResult
import com.obsatro.sdk.search.model.result.SearchResultId
import com.obsatro.sdk.vehicle.ConnectorType
import com.obsatro.sdk.vehicle.FuelType
import com.obsatro.sdk.vehicle.VehicleType
import java.util.TimeZone

/**
 * A place found by a search as the search views show it: its name, address parts, [distance], [position] and the details of its point of interest, with the [searchResult] it
 * was made from.
 */
public data class PlaceDetails(
    val searchResultId: SearchResultId?,
    val name: String,
    val street: String,
    val address: String,
    val city: String,
    val citySubdivision: String,
    val countryTertiarySubdivision: String,
    val countrySecondarySubdivision: String,
    val countrySubdivision: String,
    val country: String,
    val distance: FormattedDistance?,
    val position: GeoPoint,
    val entryPoints: List<EntryPoint>,
    val phoneNumbers: Set<String>,
    val emails: Set<String>,
    val websites: Set<String>,
    val brands: Set<Brand>,
    val fuelTypes: Set<FuelType>,
    val vehicleTypes: Set<VehicleType>,
    val chargingConnectors: Set<ConnectorType>,
    val timeZone: TimeZone?,
    val openingHours: OpeningHours?,
    val searchResult: SearchResult?,
)
