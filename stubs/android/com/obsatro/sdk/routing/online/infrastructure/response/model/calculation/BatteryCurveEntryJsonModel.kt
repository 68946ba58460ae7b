// Stand-in for a missing part of the SDK: a point of the battery charging curve in a routing POST request.
package com.obsatro.sdk.routing.online.infrastructure.response.model.calculation

import kotlinx.serialization.Serializable

/**
 * The most power the battery takes at a state of charge.
 *
 * @property stateOfChargeInkWh State of charge.
 * @property maxPowerInkW Most charging power.
 */
@Serializable
public data class BatteryCurveEntryJsonModel(
    val stateOfChargeInkWh: Long,
    val maxPowerInkW: Long,
)
