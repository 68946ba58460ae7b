package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id, position and chargingStations have no defaults, so decoding fails when any is absent.
 * Property names are the JSON keys unless @SerialName sets the key, so renaming one without it changes which key it reads.
 */
@Serializable
internal data class EvSearchResultJsonModel(
    val id: String,
    val name: String? = null,
    val position: LatLonJsonModel,
    val chargingStations: List<EvChargingStationJsonModel>,
    val address: AddressJsonModel? = null,
    val phone: String? = null,
    val email: String? = null,
    @SerialName("openingHours")
    val openingHoursJsonModel: OpeningHoursJsonModel? = null,
    val timeZone: TimeZoneJsonModel? = null,
    @SerialName("paymentOptions")
    val paymentOptionsJsonModel: List<EvSearchPaymentOptionJsonModel> = emptyList(),
    @SerialName("brands")
    val brandsJsonModel: List<BrandJsonModel> = emptyList(),
    val accessType: EvAccessTypeJsonModel? = null,
    val detourTime: Int? = null,
    val detourDistance: Int? = null,
    val detourOffset: Int? = null,
)
