// Stand-in for a missing part of the SDK: the charging stop that ends a leg, read from the routing service's response.
package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Energy
import com.obsatro.quantity.Power
import com.obsatro.sdk.routing.route.RouteStop
import com.obsatro.sdk.vehicle.ConnectorDetails
import java.util.UUID
import kotlin.time.Duration

/**
 * Charging at the end of a leg.
 */
internal data class ChargingInformationAtEndOfLegData(
    val targetCharge: Energy,
    val chargingTime: Duration,
    val stopSourceType: RouteStop.SourceType,
    val chargingParkUuid: UUID,
    val chargingParkName: String,
    val chargingParkLocation: ChargingParkLocation,
    val connectorDetails: ConnectorDetails,
    val plugPowerAtEndOfLeg: Power?,
    val chargingParkOperatorName: String?,
    val paymentOptions: List<ChargingParkPaymentOption>?,
)
