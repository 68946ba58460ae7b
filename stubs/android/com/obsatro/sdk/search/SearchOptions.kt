// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.SearchOptions.
package com.obsatro.sdk.search

import com.obsatro.quantity.Power
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.poi.Brand
import com.obsatro.sdk.location.poi.CategoryId
import com.obsatro.sdk.location.poi.time.OpeningHoursMode
import com.obsatro.sdk.search.model.SearchResultType
import com.obsatro.sdk.search.model.geometry.Geometry
import com.obsatro.sdk.search.model.sorting.SortOrder
import com.obsatro.sdk.vehicle.ConnectorType
import com.obsatro.sdk.vehicle.FuelType
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration

/**
 * What to search for: the [query] text, at most [limit] results, in the countries of
 * [countryCodes] (ISO 3166-1 alpha-3; empty for all), nearest to [geoBias] first. The other
 * options narrow the search down; a non-empty [route] searches along it.
 */
public data class SearchOptions(
    val query: String,
    val limit: Int = DEFAULT_LIMIT,
    val countryCodes: Set<String> = emptySet(),
    val geoBias: GeoPoint? = null,
    val searchAreas: Set<Geometry> = emptySet(),
    val searchResultTypes: Set<SearchResultType> = emptySet(),
    val categoryIds: Set<CategoryId> = emptySet(),
    val brands: Set<Brand> = emptySet(),
    val connectors: Set<ConnectorType> = emptySet(),
    val minPower: Power? = null,
    val maxPower: Power? = null,
    val fuelTypes: Set<FuelType> = emptySet(),
    val openingHoursMode: OpeningHoursMode? = null,
    val locale: Locale? = null,
    val route: List<GeoPoint> = emptyList(),
    val maxDetourDuration: Duration? = null,
    val sortOrder: SortOrder? = null,
    val fetchPaymentProviders: Boolean = false,
    val sessionId: UUID? = null,
) {
    private companion object {
        private const val DEFAULT_LIMIT = 10
    }
}
