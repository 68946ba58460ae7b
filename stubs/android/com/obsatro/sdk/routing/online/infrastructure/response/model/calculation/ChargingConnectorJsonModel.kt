// Stand-in for a missing part of the SDK: a charging connector of the vehicle in a routing POST request.
package com.obsatro.sdk.routing.online.infrastructure.response.model.calculation

import com.obsatro.sdk.routing.online.infrastructure.response.model.description.ev.ChargingPlugTypeJsonModel
import com.obsatro.sdk.routing.online.internal.ConnectorType
import kotlinx.serialization.Serializable

/**
 * A charging connector of the vehicle.
 */
@Serializable
public data class ChargingConnectorJsonModel(
    val currentType: ConnectorType,
    val plugTypes: List<ChargingPlugTypeJsonModel>,
    val efficiency: Float,
    val baseLoadInkW: Float,
    val maxPowerInkW: Float,
    val maxVoltageInVolts: Float,
    val maxCurrentInAmps: Float,
    val voltageRange: VoltageRangeJsonModel? = null,
)
