// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.ChargingParameters.
package com.obsatro.sdk.vehicle

import com.obsatro.quantity.ElectricCurrent
import com.obsatro.quantity.Energy
import com.obsatro.quantity.Power
import com.obsatro.quantity.Ratio
import com.obsatro.quantity.Voltage
import kotlin.time.Duration

/**
 * How an electric vehicle charges.
 *
 * @property batteryCurve The most power the battery takes at a charge level.
 * @property chargingConnectors The connectors the vehicle can charge through.
 * @property chargingTimeOffset The time a charging stop takes besides the charging itself.
 */
public data class ChargingParameters(
    val batteryCurve: Map<Energy, Power>,
    val chargingConnectors: List<ChargingConnector>,
    val chargingTimeOffset: Duration = Duration.ZERO,
)

/**
 * A way the vehicle can charge: the current, the plugs, and the limits of its charger.
 */
public data class ChargingConnector(
    val currentType: CurrentType,
    val plugTypes: List<ConnectorType>,
    val efficiency: Ratio,
    val baseLoad: Power,
    val maxPower: Power,
    val maxVoltage: Voltage,
    val maxCurrent: ElectricCurrent,
    val voltageRange: VoltageRange? = null,
)

/**
 * The voltages a charger works between.
 */
public data class VoltageRange(val minVoltage: Voltage, val maxVoltage: Voltage)
