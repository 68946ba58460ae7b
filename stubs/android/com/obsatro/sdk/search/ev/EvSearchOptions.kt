// Stand-in for missing parts of the SDK: com.obsatro.sdk.search.ev.EvSearchOptions and EvSearchResponse.
package com.obsatro.sdk.search.ev

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Power
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.poi.ev.AccessType
import com.obsatro.sdk.location.poi.ev.ChargePointOperator
import com.obsatro.sdk.location.poi.ev.EMobilityServiceProvider
import com.obsatro.sdk.location.poi.ev.Status
import com.obsatro.sdk.search.model.geometry.RectangleGeometry
import com.obsatro.sdk.search.model.result.EvSearchResult
import com.obsatro.sdk.vehicle.ConnectorType
import java.util.Locale

/**
 * Where to look for charging stations, within [radius] of [geoBias], inside [rectangleGeometry] or
 * along [route], and which ones: at most [limit], with the given connectors, power, status, access
 * and brands, the preferred brands first.
 */
public data class EvSearchOptions(
    val geoBias: GeoPoint? = null,
    val radius: Distance? = null,
    val rectangleGeometry: RectangleGeometry? = null,
    val route: List<GeoPoint> = emptyList(),
    val limit: Int? = null,
    val connectors: Set<ConnectorType> = emptySet(),
    val minPower: Power? = null,
    val maxPower: Power? = null,
    val status: Status? = null,
    val accessTypes: Set<AccessType> = emptySet(),
    val chargePointOperators: Set<ChargePointOperator> = emptySet(),
    val eMobilityServiceProviders: Set<EMobilityServiceProvider> = emptySet(),
    val preferredChargePointOperators: List<ChargePointOperator> = emptyList(),
    val preferredEMobilityServiceProviders: List<EMobilityServiceProvider> = emptyList(),
    val locale: Locale? = null,
)

/** The charging stations found. */
public data class EvSearchResponse(val results: List<EvSearchResult>)
