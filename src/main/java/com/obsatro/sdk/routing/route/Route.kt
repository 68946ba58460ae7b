package com.obsatro.sdk.routing.route

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.ComputationSource
import com.obsatro.sdk.routing.common.ExperimentalIncrementalGuidanceApi
import com.obsatro.sdk.routing.common.ExperimentalJunctionViewApi
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.internal.internalConsumptionInLegUpTo
import com.obsatro.sdk.routing.route.internal.internalRemainingBudgetAt
import com.obsatro.sdk.routing.route.internal.internalTravelTimeUpTo
import com.obsatro.sdk.routing.route.junctionview.JunctionViewInformation
import com.obsatro.sdk.routing.route.section.Sections

/**
 * A planned route from the origin to the destination.
 *
 * @property id Id of the route.
 * @property summary Summary of the properties calculated for the whole route.
 * @property legs Collection of route leg information from the origin to the destination.
 * @property routeStops All route stops from the origin to the destination.
 * @property sections Sections with additional information tied to the parts of the route.
 * @property modificationHistory Modification history of the route.
 * @property forkPoints Fork points of the route.
 * @property guidanceProgressOffset Indicates what "distance from origin" was used to calculate this
 * [Route] instance's summary properties.
 * @property computedAs Indicates how this route was computed.
 * @property routePoints A list of points for the entire route geometry.
 * @property planningReason Indicates why this route was planned.
 * @property plannedWith Options the route was planned with.
 * @property computationSource Indicates what the source of computation is.
 * @property junctionViews Realistic junction views of this route.
 * @property guidanceProgress Progress of the user on the route.
 */
@OptIn(ExperimentalIncrementalGuidanceApi::class, ExperimentalJunctionViewApi::class)
public class Route(
    public val id: RouteId,
    public val summary: Summary,
    public val legs: List<RouteLeg>,
    public val routeStops: List<RouteStop>,
    public val sections: Sections,
    public val modificationHistory: RouteModificationHistory,
    public val forkPoints: List<ForkPoint> = emptyList(),
    public val guidanceProgressOffset: Distance = Distance.ZERO,
    public val computedAs: ComputedAs = ComputedAs.Primary,
    public val routePoints: List<RoutePoint> = emptyList(),
    public val planningReason: PlanningReason = PlanningReason.Requested,
) {
    /**
     * This is mutable only so the full secondary constructor can assign it after delegation.
     * Nothing else changes it.
     */
    @ExperimentalJunctionViewApi
    private var _junctionViews: List<JunctionViewInformation> = emptyList()

    /**
     * This is null unless supplied through the full secondary constructor.
     */
    @ExperimentalIncrementalGuidanceApi
    private var _guidanceProgress: GuidanceProgress? = null

    /**
     * The complete route geometry.
     */
    @delegate:Transient
    public val geometry: List<GeoPoint> by lazy { calculateGeometry() }

    /**
     * All route stops except origin and destination.
     */
    @delegate:Transient
    public val waypoints: List<RouteStop> by lazy { calculateWaypoints() }

    // Online when any leg has no map references, offline otherwise
    private var _computationSource: ComputationSource =
        if (legs.any { it.mapReferences == null }) ComputationSource.Online() else ComputationSource.Offline()

    init {
        require(legs.isNotEmpty()) { "Route legs must not be empty." }
        // Origin, destination and waypoints rely on this count. One leg means two stops and no
        // waypoints.
        require(routeStops.size == legs.size + 1) {
            "There must be exactly one more route stop than legs."
        }
        // This check forces the lazy geometry during construction whenever route points are given.
        // It only works because the geometry delegate is declared above this block and legs were
        // already checked, so keep that order.
        require(routePoints.isEmpty() || routePoints.size == geometry.size) {
            "If route points are used, there must be one for each geometry point."
        }
    }

    /**
     * This is declared after the init block, but nothing in init reads it.
     */
    private var _plannedWith: RoutePlanningOptions? = null

    @ExperimentalJunctionViewApi
    public val junctionViews: List<JunctionViewInformation>
        get() = _junctionViews

    @ExperimentalIncrementalGuidanceApi
    public val guidanceProgress: GuidanceProgress?
        get() = _guidanceProgress

    public val computationSource: ComputationSource
        get() = _computationSource

    public val plannedWith: RoutePlanningOptions?
        get() = _plannedWith

    public constructor(
        id: RouteId,
        summary: Summary,
        legs: List<RouteLeg>,
        routeStops: List<RouteStop>,
        sections: Sections,
        modificationHistory: RouteModificationHistory,
        forkPoints: List<ForkPoint> = emptyList(),
        guidanceProgressOffset: Distance = Distance.ZERO,
        computedAs: ComputedAs = ComputedAs.Primary,
        routePoints: List<RoutePoint> = emptyList(),
        planningReason: PlanningReason = PlanningReason.Requested,
        plannedWith: RoutePlanningOptions? = null,
    ) : this(
        id,
        summary,
        legs,
        routeStops,
        sections,
        modificationHistory,
        forkPoints,
        guidanceProgressOffset,
        computedAs,
        routePoints,
        planningReason,
    ) {
        // The primary constructor cannot take this value, so it stays null unless a secondary
        // constructor sets it.
        _plannedWith = plannedWith
    }

    /**
     * Use this constructor to carry junction views, guidance progress or an explicit computation
     * source. The other constructors leave them at their defaults.
     */
    public constructor(
        id: RouteId,
        summary: Summary,
        legs: List<RouteLeg>,
        routeStops: List<RouteStop>,
        sections: Sections,
        modificationHistory: RouteModificationHistory,
        computationSource: ComputationSource,
        forkPoints: List<ForkPoint> = emptyList(),
        guidanceProgressOffset: Distance = Distance.ZERO,
        computedAs: ComputedAs = ComputedAs.Primary,
        routePoints: List<RoutePoint> = emptyList(),
        planningReason: PlanningReason = PlanningReason.Requested,
        plannedWith: RoutePlanningOptions? = null,
        junctionViews: List<JunctionViewInformation> = emptyList(),
        guidanceProgress: GuidanceProgress? = null,
    ) : this(
        id,
        summary,
        legs,
        routeStops,
        sections,
        modificationHistory,
        forkPoints,
        guidanceProgressOffset,
        computedAs,
        routePoints,
        planningReason,
        plannedWith,
    ) {
        _junctionViews = junctionViews
        _guidanceProgress = guidanceProgress
        // An explicit source replaces the one derived from the legs' map references.
        _computationSource = computationSource
    }

    /**
     * The first route stop of the route.
     */
    public val origin: RouteStop
        get() = routeStops.first()

    /**
     * The last route stop of the route.
     */
    public val destination: RouteStop
        get() = routeStops.last()

    /**
     * The remaining battery budget at a given [routeOffset].
     *
     * @param routeOffset Offset from the origin of the route.
     * @param withAuxPower The power of the auxiliary power consumers. If this parameter is `null`,
     * the calculation is done without an explicitly given auxiliary power.
     */
    public fun remainingBudgetAt(routeOffset: Distance, withAuxPower: AuxiliaryPower? = null) =
        if (withAuxPower == null) {
            // A null value selects the overload without auxiliary power instead of passing null
            // through.
            internalRemainingBudgetAt(routeOffset)
        } else {
            internalRemainingBudgetAt(routeOffset, withAuxPower)
        }

    /**
     * The estimated battery consumption in the leg up to a given [routeOffset].
     *
     * @param routeOffset Offset from the origin of the route.
     * @param withAuxPower The power of the auxiliary power consumers, or `null`.
     */
    public fun consumptionInLegUpTo(routeOffset: Distance, withAuxPower: AuxiliaryPower? = null) =
        internalConsumptionInLegUpTo(routeOffset, withAuxPower)

    /**
     * The estimated time required to travel up to a given [routeOffset].
     *
     * @param routeOffset Offset from the origin of the route.
     */
    public fun travelTimeUpTo(routeOffset: Distance) =
        internalTravelTimeUpTo(routeOffset)

    /**
     * Consecutive legs share their boundary point, so every leg after the first skips its first
     * point. For example, legs with 3 and 4 points give 3 + 3 = 6 geometry points.
     */
    private fun calculateGeometry(): List<GeoPoint> {
        val fullGeometry = mutableListOf<GeoPoint>()
        legs.forEachIndexed { index, routeLeg ->
            val filteredPoints =
                if (index > 0) {
                    // To avoid duplicates of points which are at the start or end of two consecutive legs
                    routeLeg.points.drop(1)
                } else {
                    routeLeg.points
                }
            fullGeometry.addAll(filteredPoints)
        }
        return fullGeometry
    }

    /**
     * The init block guarantees at least two stops, so the range is always valid. With 4 stops
     * this yields indices 1 and 2, and with 2 stops it yields an empty list. The result is a
     * subList view over routeStops, not a copy.
     */
    private fun calculateWaypoints(): List<RouteStop> = routeStops.subList(1, routeStops.lastIndex)

    /**
     * This overload still passes this route's computation source, junction views and guidance
     * progress. The source is therefore never re-derived from the legs, even when new legs are
     * supplied.
     */
    public fun copy(
        id: RouteId = this.id,
        summary: Summary = this.summary,
        legs: List<RouteLeg> = this.legs,
        routeStops: List<RouteStop> = this.routeStops,
        sections: Sections = this.sections,
        modificationHistory: RouteModificationHistory = this.modificationHistory,
        forkPoints: List<ForkPoint> = this.forkPoints,
        guidanceProgressOffset: Distance = this.guidanceProgressOffset,
        computedAs: ComputedAs = this.computedAs,
        routePoints: List<RoutePoint> = this.routePoints,
        planningReason: PlanningReason = this.planningReason,
        plannedWith: RoutePlanningOptions? = this.plannedWith,
    ): Route = Route(
        id,
        summary,
        legs,
        routeStops,
        sections,
        modificationHistory,
        computationSource,
        forkPoints,
        guidanceProgressOffset,
        computedAs,
        routePoints,
        planningReason,
        plannedWith,
        junctionViews,
        guidanceProgress,
    )

    /**
     * Every field is taken from this route unless overridden, including the ones that only this
     * constructor sets.
     */
    public fun copy(
        id: RouteId = this.id,
        summary: Summary = this.summary,
        legs: List<RouteLeg> = this.legs,
        routeStops: List<RouteStop> = this.routeStops,
        sections: Sections = this.sections,
        modificationHistory: RouteModificationHistory = this.modificationHistory,
        computationSource: ComputationSource = this.computationSource,
        forkPoints: List<ForkPoint> = this.forkPoints,
        guidanceProgressOffset: Distance = this.guidanceProgressOffset,
        computedAs: ComputedAs = this.computedAs,
        routePoints: List<RoutePoint> = this.routePoints,
        planningReason: PlanningReason = this.planningReason,
        plannedWith: RoutePlanningOptions? = this.plannedWith,
        junctionViews: List<JunctionViewInformation> = this.junctionViews,
        guidanceProgress: GuidanceProgress? = this.guidanceProgress,
    ): Route = Route(
        id,
        summary,
        legs,
        routeStops,
        sections,
        modificationHistory,
        computationSource,
        forkPoints,
        guidanceProgressOffset,
        computedAs,
        routePoints,
        planningReason,
        plannedWith,
        junctionViews,
        guidanceProgress,
    )

    /**
     * Derived values such as geometry and waypoints are left out because they follow from the legs
     * and stops. The state set by secondary constructors is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Route) return false
        if (id != other.id) return false
        if (summary != other.summary) return false
        if (legs != other.legs) return false
        if (routeStops != other.routeStops) return false
        if (sections != other.sections) return false
        if (modificationHistory != other.modificationHistory) return false
        if (forkPoints != other.forkPoints) return false
        if (guidanceProgressOffset != other.guidanceProgressOffset) return false
        if (computedAs != other.computedAs) return false
        if (routePoints != other.routePoints) return false
        if (planningReason != other.planningReason) return false
        if (plannedWith != other.plannedWith) return false
        if (junctionViews != other.junctionViews) return false
        if (guidanceProgress != other.guidanceProgress) return false
        if (computationSource != other.computationSource) return false
        return true
    }

    /**
     * This hashes the same fields equals compares, so equal routes hash alike. Null values
     * contribute 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + legs.hashCode()
        result = 31 * result + routeStops.hashCode()
        result = 31 * result + sections.hashCode()
        result = 31 * result + modificationHistory.hashCode()
        result = 31 * result + forkPoints.hashCode()
        result = 31 * result + guidanceProgressOffset.hashCode()
        result = 31 * result + computedAs.hashCode()
        result = 31 * result + routePoints.hashCode()
        result = 31 * result + planningReason.hashCode()
        result = 31 * result + (plannedWith?.hashCode() ?: 0)
        result = 31 * result + junctionViews.hashCode()
        result = 31 * result + (guidanceProgress?.hashCode() ?: 0)
        result = 31 * result + computationSource.hashCode()
        return result
    }

    override fun toString(): String {
        // Only the number of route points is printed, to keep the output short for long
        // geometries.
        var string = "Route(id=$id, summary=$summary, legs=$legs, routeStops=$routeStops, sections=$sections, " +
            "modificationHistory=$modificationHistory, forkPoints=$forkPoints, " +
            "guidanceProgressOffset=$guidanceProgressOffset, computedAs=$computedAs, " +
            "routePoints=[${routePoints.size}], planningReason=$planningReason, plannedWith=$plannedWith"
        // Junction views and guidance progress appear only when they are present, so plain routes
        // print without them.
        if (junctionViews.isNotEmpty()) {
            string += ", junctionViews=$junctionViews"
        }
        if (guidanceProgress != null) {
            string += ", guidanceProgress=$guidanceProgress"
        }
        string += ", computationSource=$computationSource"
        return "$string)"
    }
}
