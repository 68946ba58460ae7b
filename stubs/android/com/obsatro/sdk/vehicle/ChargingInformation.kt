// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.ChargingInformation.
package com.obsatro.sdk.vehicle

import com.obsatro.quantity.Energy
import com.obsatro.quantity.Power
import java.util.UUID
import kotlin.time.Duration

/**
 * What happens at a charging stop: the charge to reach, how long it takes, where, through which
 * connector, and how it is paid.
 */
public data class ChargingInformation(
    val targetCharge: Energy,
    val chargingTime: Duration,
    val chargingParkUuid: UUID,
    val connectorDetails: ConnectorDetails,
    val chargingPower: Power? = null,
    val chargingParkOperator: String? = null,
    val paymentOptions: List<PaymentOption> = emptyList(),
)

/**
 * A way to pay at a charging stop, and the brands (cards, apps) that it is accepted with.
 */
public data class PaymentOption(val method: PaymentOptionMethod, val brands: List<String>)
