// Stand-in for missing parts of the SDK: the JSON form of the search service's answer in
// com.obsatro.sdk.search.online.internal (FuzzySearchResponseJsonModel, SearchResultJsonModel, PoiJsonModel,
// AddressJsonModel, EntryPointJsonModel, LatLonJsonModel, BrandJsonModel, TimeZoneJsonModel, TimeRangeJsonModel,
// ChargingParkJsonModel, PaymentJsonModel, DetailedErrorJsonModel), as the first commit's mappers read it.
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.search.online.internal.deserializer.model.`CategoryJsonModel$$serializer`
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer to a search: its summary and the places found, best first. */
@Serializable
internal data class FuzzySearchResponseJsonModel(
    val summary: SearchRequestSummaryJsonModel,
    val results: List<SearchResultJsonModel>,
)

/**
 * A place found: its [type] (such as "POI" or "Street"), [dist]ance in meters from the search
 * position, and, for points of interest, the [poi] with its charging park, fuels and vehicles.
 */
@Serializable
internal data class SearchResultJsonModel(
    val type: String,
    val id: String,
    val position: LatLonJsonModel,
    val dist: Double? = null,
    val address: AddressJsonModel? = null,
    val poi: PoiJsonModel? = null,
    val entryPoints: List<EntryPointJsonModel>? = null,
    val chargingPark: ChargingParkJsonModel? = null,
    val fuelTypes: List<FuelTypeJsonModel>? = null,
    val vehicleTypes: List<VehicleTypeJsonModel>? = null,
)

@Serializable
internal data class PoiJsonModel(
    val name: String,
    val phone: String? = null,
    val url: String? = null,
    val brands: List<BrandJsonModel>? = null,
    val categories: List<@Serializable(with = `CategoryJsonModel$$serializer`::class) CategoryJsonModel>? = null,
    val openingHours: OpeningHoursJsonModel? = null,
    val timeZone: TimeZoneJsonModel? = null,
)

@Serializable
internal data class AddressJsonModel(
    val streetNumber: String? = null,
    val streetName: String? = null,
    val municipalitySubdivision: String? = null,
    val municipality: String? = null,
    val countrySecondarySubdivision: String? = null,
    val countryTertiarySubdivision: String? = null,
    val countrySubdivision: String? = null,
    val postalCode: String? = null,
    val extendedPostalCode: String? = null,
    val countryCode: String? = null,
    val country: String? = null,
    val countryCodeIso3: String? = null,
    val freeformAddress: String? = null,
    val countrySubdivisionName: String? = null,
    val localName: String? = null,
    val postalName: String? = null,
)

/** An entry to a place; [entryType] is one of [EntryTypeJsonModel]'s names. */
@Serializable
internal data class EntryPointJsonModel(
    @SerialName("type") val entryType: String,
    val position: LatLonJsonModel,
)

@Serializable
internal data class LatLonJsonModel(
    @SerialName("lat") val latitude: Double,
    @SerialName("lon") val longitude: Double,
)

@Serializable
internal data class BrandJsonModel(val name: String)

/** A time zone by its IANA id, such as "Europe/London". */
@Serializable
internal data class TimeZoneJsonModel(@SerialName("ianaId") val id: String)

@Serializable
internal data class TimeRangeJsonModel(val startTime: TimeJsonModel, val endTime: TimeJsonModel)

@Serializable
internal data class ChargingParkJsonModel(
    val connectors: List<ConnectorDetailsJsonModel>? = null,
    val payments: List<PaymentJsonModel>? = null,
)

/** A way to pay, one of [EvPaymentMethodJsonModel]'s names, with the brands it takes. */
@Serializable
internal data class PaymentJsonModel(
    val method: String,
    val brands: List<PaymentBrandJsonModel>? = null,
)

@Serializable
internal data class DetailedErrorJsonModel(val code: String, val message: String)
