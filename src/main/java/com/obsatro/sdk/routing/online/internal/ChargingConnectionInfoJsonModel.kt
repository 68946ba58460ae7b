/*
 * Serializable description of one charging connection: the plug type is required and voltage,
 * current, current type, power and plug-and-charge support are optional, defaulting to null. The
 * class is a plain class, not a data class. Its hand-written toString, hashCode and equals all
 * work over the same six properties, so equal instances also hash equally.
 */
package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class ChargingConnectionInfoJsonModel(
    @SerialName("chargingPlugType")
    val chargingPlugType: String,
    @SerialName("chargingVoltageInV")
    val chargingVoltageInV: Double? = null,
    @SerialName("chargingCurrentInA")
    val chargingCurrentInA: Double? = null,
    @SerialName("chargingCurrentType")
    val chargingCurrentType: String? = null,
    @SerialName("chargingPowerInkW")
    val chargingPowerInkW: Double? = null,
    @SerialName("plugAndChargeSupport")
    val plugAndChargeSupport: String? = null,
) {

    /**
     * Wraps the plug type, and the current type and plug-and-charge support when they are present,
     * in nested labels. For example, a plug type "X" prints as
     * "ChargingPlugTypeJsonModel(plugType=X)", while an absent optional prints as plain null with
     * no wrapper.
     */
    public override fun toString(): String {
        val chargingPlugTypeJsonModel =
            "ChargingPlugTypeJsonModel(plugType=$chargingPlugType)"
        val chargingCurrentTypeJsonModel =
            if (chargingCurrentType != null)
                "ChargingCurrentTypeJsonModel(currentType=$chargingCurrentType)"
            else "null"
        val plugAndChargeSupportJsonModel =
            if (plugAndChargeSupport != null)
                "PlugAndChargeSupportJsonModel(plugAndChargeSupport=$plugAndChargeSupport)"
            else "null"
        return "ChargingConnectionInfoJsonModel(" +
            "chargingPlugType=$chargingPlugTypeJsonModel, " +
            "chargingVoltageInV=$chargingVoltageInV, " +
            "chargingCurrentInA=$chargingCurrentInA, " +
            "chargingCurrentType=$chargingCurrentTypeJsonModel, " +
            "chargingPowerInkW=$chargingPowerInkW, " +
            "plugAndChargeSupport=$plugAndChargeSupportJsonModel)"
    }

    /**
     * Folds the fields in declaration order with multiplier 31. A null field contributes 0, so two
     * instances that differ only in which optional is null can still hash alike.
     */
    public override fun hashCode(): Int {
        var result = chargingPlugType.hashCode()
        result = 31 * result + (chargingVoltageInV?.hashCode() ?: 0)
        result = 31 * result + (chargingCurrentInA?.hashCode() ?: 0)
        result = 31 * result + (chargingCurrentType?.hashCode() ?: 0)
        result = 31 * result + (chargingPowerInkW?.hashCode() ?: 0)
        result = 31 * result + (plugAndChargeSupport?.hashCode() ?: 0)
        return result
    }

    public override fun equals(other: Any?): Boolean {
        // Identity shortcut; otherwise every one of the six properties must compare equal.
        if (this === other) return true
        if (other !is ChargingConnectionInfoJsonModel) return false
        return chargingPlugType == other.chargingPlugType &&
            chargingVoltageInV == other.chargingVoltageInV &&
            chargingCurrentInA == other.chargingCurrentInA &&
            chargingCurrentType == other.chargingCurrentType &&
            chargingPowerInkW == other.chargingPowerInkW &&
            plugAndChargeSupport == other.plugAndChargeSupport
    }
}
