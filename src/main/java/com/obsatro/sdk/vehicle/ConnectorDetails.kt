package com.obsatro.sdk.vehicle

import com.obsatro.quantity.ElectricCurrent
import com.obsatro.quantity.Power
import com.obsatro.quantity.Voltage

/**
 * Details of an electric vehicle connector.
 *
 * Connectors, as the term is used in this library, are outlets of an electric vehicle charging station
 * that can be used to charge an electric vehicle. A single physical charging station may have one or
 * multiple connectors.
 *
 * @property connectorType Type of the connector.
 * @property ratedPower Maximum amount of energy, per unit time, that this connector can deliver to a vehicle.
 * @property current Max ampere rate that the connector can deliver.
 * @property currentType Type of current that the connector supports.
 * @property voltage Max voltage that the connector can support.
 * @property plugAndChargeSupport Value describing the support provided for the Plug&Charge protocol.
 */
public class ConnectorDetails(
    public val connectorType: ConnectorType,
    public val ratedPower: Power? = null,
    public val current: ElectricCurrent? = null,
    public val currentType: CurrentType? = null,
    public val voltage: Voltage? = null,
) {
    /**
     * Read-only. Only the experimental constructor sets it; every other construction path leaves
     * it at Unknown.
     */
    @ExperimentalChargingParkApi
    public val plugAndChargeSupport: PlugAndChargeSupport
        get() = _plugAndChargeSupport

    @ExperimentalChargingParkApi
    private var _plugAndChargeSupport: PlugAndChargeSupport = PlugAndChargeSupport.Unknown

    /**
     * The parameter order differs from the primary constructor: voltage comes before currentType.
     * Positional calls that mix the two constructors can swap these values, so named arguments are
     * safer.
     */
    @ExperimentalChargingParkApi
    public constructor(
        connectorType: ConnectorType,
        ratedPower: Power?,
        current: ElectricCurrent?,
        voltage: Voltage?,
        currentType: CurrentType?,
        plugAndChargeSupport: PlugAndChargeSupport,
    ) : this(connectorType, ratedPower, current, currentType, voltage) {
        this._plugAndChargeSupport = plugAndChargeSupport
    }

    @Deprecated(
        "This will be removed from future releases after 2025-03-31.",
        ReplaceWith("connectorType"),
    )
    /**
     * This class is not a data class, so these componentN functions keep destructuring such as
     * `val (type, power) = details` compiling.
     */
    public operator fun component1(): ConnectorType = connectorType

    @Deprecated(
        "This will be removed from future releases after 2025-03-31.",
        ReplaceWith("ratedPower"),
    )
    public operator fun component2(): Power? = ratedPower

    @Deprecated(
        "This will be removed from future releases after 2025-03-31.",
        ReplaceWith("current"),
    )
    public operator fun component3(): ElectricCurrent? = current

    @Deprecated(
        "This will be removed from future releases after 2025-03-31.",
        ReplaceWith("currentType"),
    )
    public operator fun component4(): CurrentType? = currentType

    @Deprecated(
        "This will be removed from future releases after 2025-03-31.",
        ReplaceWith("voltage"),
    )
    public operator fun component5(): Voltage? = voltage

    @Deprecated(
        "This will be removed from future releases after 2025-03-31.",
        ReplaceWith("ConnectorDetails(connectorType, ratedPower, current, currentType, voltage)"),
    )
    /**
     * The result comes from the primary constructor, so its plugAndChargeSupport is always
     * Unknown, whatever this instance holds.
     */
    public fun copy(
        connectorType: ConnectorType = this.connectorType,
        ratedPower: Power? = this.ratedPower,
        current: ElectricCurrent? = this.current,
        currentType: CurrentType? = this.currentType,
        voltage: Voltage? = this.voltage,
    ): ConnectorDetails = ConnectorDetails(connectorType, ratedPower, current, currentType, voltage)

    // Plug&Charge support is not part of equality, hash code or string form.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check only rejects null and objects of other types.
        if (javaClass != other?.javaClass) return false

        other as ConnectorDetails

        if (connectorType != other.connectorType) return false
        if (ratedPower != other.ratedPower) return false
        if (current != other.current) return false
        if (currentType != other.currentType) return false
        if (voltage != other.voltage) return false

        return true
    }

    override fun hashCode(): Int {
        // This hash uses the same five fields as equals, so equal instances hash equally. A null
        // field contributes 0.
        var result = connectorType.hashCode()
        result = 31 * result + (ratedPower?.hashCode() ?: 0)
        result = 31 * result + (current?.hashCode() ?: 0)
        result = 31 * result + (currentType?.hashCode() ?: 0)
        result = 31 * result + (voltage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ConnectorDetails(connectorType=$connectorType, ratedPower=$ratedPower, current=$current, " +
            "currentType=$currentType, voltage=$voltage)"
}
