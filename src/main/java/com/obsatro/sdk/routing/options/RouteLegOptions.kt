/*
 * Holds one leg's supporting points, optional charging information and optional route type, with
 * value-based equality and a shortened text form for long point lists. The public constructor
 * always leaves the route type null. Only the internal constructor can set it, after passing the
 * other two values to the primary constructor.
 */
package com.obsatro.sdk.routing.options

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.common.ExperimentalRoutingApi
import com.obsatro.sdk.routing.options.calculation.RouteType
import com.obsatro.sdk.vehicle.ChargingInformation

/**
 * A set of options that were applied to route calculation and can be used for reconstructing a leg.
 *
 * @property supportingPoints a list of two-dimensional vertices along the leg.
 * @property chargingInformation optional leg charging information.
 */
@OptIn(ExperimentalRoutingApi::class)
public class RouteLegOptions(
    public val supportingPoints: List<GeoPoint>,
    public val chargingInformation: ChargingInformation? = null,
) {

    /**
     * Stays null unless the internal constructor sets it, and no other code here writes it.
     */
    private var _routeType: RouteType? = null

    public val routeType: RouteType?
        get() = _routeType

    internal constructor(
        supportingPoints: List<GeoPoint> = emptyList(),
        chargingInformation: ChargingInformation? = null,
        routeType: RouteType? = null,
    ) : this(supportingPoints, chargingInformation) {
        _routeType = routeType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteLegOptions) return false

        if (supportingPoints != other.supportingPoints) return false
        if (chargingInformation != other.chargingInformation) return false
        // Route type takes part in equality, so two legs with equal points and charging
        // information but different route types are not equal.
        if (routeType != other.routeType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = supportingPoints.hashCode()
        // A null member adds 0, which keeps the hash consistent with equals, where two nulls
        // compare equal.
        result = 31 * result + (chargingInformation?.hashCode() ?: 0)
        result = 31 * result + (routeType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists with more than 20 points are cut to the first 10 and last 10, with the skipped
        // count between them; 25 points print "..5..", while exactly 20 are listed in full.
        val points = if (supportingPoints.size > NUMBER_OF_SUPPORTING_POINTS_IN_LOG) {
            val startPoints = supportingPoints.subList(0, 10)
            val endPoints =
                supportingPoints.subList(supportingPoints.size - 10, supportingPoints.size)
            "[${startPoints.joinToString(", ")}, ..${supportingPoints.size - 20}.. ,${endPoints.joinToString(", ")}]"
        } else {
            supportingPoints.joinToString(
                separator = ", ",
                prefix = "[",
                postfix = "]",
            )
        }
        return "RouteLegOptions(" +
            "supportingPoints=$points, " +
            "chargingInformation=$chargingInformation, " +
            "routeType=$routeType" +
            ")"
    }

    private companion object {

        private const val NUMBER_OF_SUPPORTING_POINTS_IN_LOG = 20
    }
}
