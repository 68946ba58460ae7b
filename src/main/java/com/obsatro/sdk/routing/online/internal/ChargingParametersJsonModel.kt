package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.routing.online.infrastructure.response.model.calculation.BatteryCurveEntryJsonModel
import com.obsatro.sdk.routing.online.infrastructure.response.model.calculation.ChargingConnectorJsonModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Object used to define charging parameters for EV routing
 *
 * @param batteryCurve The battery curve entries.
 * @param chargingConnectors The charging connectors.
 * @param chargingTimeOffsetInSec Charging time offset in seconds.
 */
@SerialName("chargingParameters")
@Serializable
internal data class ChargingParametersJsonModel(
    val batteryCurve: List<BatteryCurveEntryJsonModel>,
    val chargingConnectors: List<ChargingConnectorJsonModel>,
    val chargingTimeOffsetInSec: Int,
)
