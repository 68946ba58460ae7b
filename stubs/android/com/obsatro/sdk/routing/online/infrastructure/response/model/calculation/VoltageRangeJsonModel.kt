// Stand-in for a missing part of the SDK: source form of VoltageRange2.java (a connector's voltage range in a POST request).
package com.obsatro.sdk.routing.online.infrastructure.response.model.calculation

import kotlinx.serialization.Serializable

/**
 * Voltage range of a charging connector.
 *
 * @property minVoltageInV Lowest voltage.
 * @property maxVoltageInV Highest voltage.
 */
@Serializable
public data class VoltageRangeJsonModel(
    val minVoltageInV: Float,
    val maxVoltageInV: Float,
)
