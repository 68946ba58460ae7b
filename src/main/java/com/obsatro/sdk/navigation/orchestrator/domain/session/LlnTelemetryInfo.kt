/*
 * Value type holding where and at what route offset a session started, with an optional end
 * location and offset, plus field-wise equality, hashing and a text form.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.DistanceStrings
import com.obsatro.sdk.navigation.guidance.domain.triggering.DistanceHashing

class LlnTelemetryInfo(
    val llnSessionStartLocation: GeoPoint,
    val llnSessionStartRouteOffset: Distance,
    val llnSessionEndLocation: GeoPoint? = null,
    val llnSessionEndRouteOffset: Distance? = null,
) {
    /**
     * Uses multiplier 31; the start offset is hashed from its rawValue through DistanceHashing,
     * and a null end location or end offset adds 0.
     */
    override fun hashCode(): Int {
        var result = llnSessionStartLocation.hashCode() * 31
        result = DistanceHashing.hashDistance(llnSessionStartRouteOffset.rawValue, result, 31)
        result = (result + (llnSessionEndLocation?.hashCode() ?: 0)) * 31
        return result + (llnSessionEndRouteOffset?.hashCode() ?: 0)
    }

    override fun toString(): String =
        StringBuilder().apply {
            append("LlnTelemetryInfo(")
            append("llnSessionStartLocation=$llnSessionStartLocation, ")
            append("llnSessionStartRouteOffset=")
            // The builder and the raw start offset go to DistanceStrings together with the
            // separator and label for the end location, whose value the next append writes.
            DistanceStrings.appendDistance(llnSessionStartRouteOffset.rawValue, this, ", llnSessionEndLocation=")
            append("$llnSessionEndLocation, ")
            append("llnSessionEndRouteOffset=$llnSessionEndRouteOffset)")
        }.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LlnTelemetryInfo) return false
        if (llnSessionStartLocation != other.llnSessionStartLocation) return false
        if (llnSessionStartRouteOffset != other.llnSessionStartRouteOffset) return false
        if (llnSessionEndLocation != other.llnSessionEndLocation) return false
        if (llnSessionEndRouteOffset != other.llnSessionEndRouteOffset) return false

        return true
    }
}
