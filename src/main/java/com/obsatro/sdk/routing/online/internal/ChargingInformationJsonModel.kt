/*
 * JSON model of a charging stop; only chargingConnectionInfo may be omitted, defaulting to null.
 */
package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class ChargingInformationJsonModel(
    val targetChargeInkWh: Double,
    val chargingTimeInSeconds: Int,
    val chargingParkUuid: String,
    val chargingConnectionInfo: ChargingConnectionInfoJsonModel? = null,
)
