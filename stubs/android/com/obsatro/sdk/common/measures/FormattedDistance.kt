// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.measures.FormattedDistance.
package com.obsatro.sdk.common.measures

/**
 * A distance written for display: its number and its unit's short name, e.g. "3.5" and "km".
 */
public data class FormattedDistance(val value: String, val unit: String) {
    /** The number and the unit, e.g. "3.5 km". */
    override fun toString(): String = "$value $unit"
}
