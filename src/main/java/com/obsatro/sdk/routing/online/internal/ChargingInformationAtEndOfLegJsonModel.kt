package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.routing.online.infrastructure.response.model.description.ev.ChargingParkPaymentOptionJsonModel
import kotlinx.serialization.Serializable

/**
 * Charging information at the end of the leg
 *
 * @param targetChargeInkWh The amount of energy to be charged, in kWh.
 * @param chargingTimeInSeconds The charging time in seconds.
 * @param chargingParkUuid Indicates the ID of the charging stop in the context of the route.
 * @param chargingStopTypeJsonModel Describes the source of the proposal, whether it was auto-added or specified by the user.
 * @param chargingParkName Name of the charging park, e.g. "Supermarket".
 * @param chargingParkLocation Address of the location near which the charging park is found.
 * @param chargingConnectionInfo Indicates charging information for a charging connection at a certain charging park.
 * @param chargingParkPowerInkW Rated power of the charging park in kW.
 * @param chargingParkOperatorName The name of the company that operates the charging park.
 * @param chargingParkPaymentOptions Payment options.
 */
@Serializable
internal data class ChargingInformationAtEndOfLegJsonModel(
    val targetChargeInkWh: Double,
    val chargingTimeInSeconds: Int,
    val chargingParkUuid: String,
    val chargingStopTypeJsonModel: ProposalSource,
    val chargingParkName: String,
    val chargingParkLocation: ChargingParkLocationJsonModel,
    val chargingConnectionInfo: ChargingConnectionInfoJsonModel,
    val chargingParkPowerInkW: Double? = null,
    val chargingParkOperatorName: String? = null,
    val chargingParkPaymentOptions: List<ChargingParkPaymentOptionJsonModel>? = null,
)
