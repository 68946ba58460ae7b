package com.obsatro.sdk.routing.options

import com.obsatro.quantity.Energy
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.featuretoggle.TomTomOrbisMapFeature
import com.obsatro.sdk.routing.options.calculation.AlternativeRoutesOptions
import com.obsatro.sdk.routing.options.calculation.AlternativeType
import com.obsatro.sdk.routing.options.calculation.ArrivalSidePreference
import com.obsatro.sdk.routing.options.calculation.AvoidOptions
import com.obsatro.sdk.routing.options.calculation.ConsiderTraffic
import com.obsatro.sdk.routing.options.calculation.CostModel
import com.obsatro.sdk.routing.options.calculation.ReconstructionMode
import com.obsatro.sdk.routing.options.calculation.RouteType
import com.obsatro.sdk.routing.options.calculation.WaypointOptimization
import com.obsatro.sdk.routing.options.description.QueryOptions
import com.obsatro.sdk.routing.options.guidance.GuidanceOptions
import com.obsatro.sdk.vehicle.Motorized
import com.obsatro.sdk.vehicle.Vehicle
import com.obsatro.sdk.vehicle.VehicleType
import java.util.Date
import kotlin.time.Duration

/**
 * Route planning options for customizing routing parameters.
 *
 * @property itinerary The itinerary start, end, and waypoints.
 * @property costModel Cost model options for customizing calculation parameters.
 * @property departAt Departure time of the route. Cannot be combined with [arriveAt].
 * @property arriveAt Arrival time of the route. Cannot be combined with [departAt].
 * @property alternativeRoutesOptions Options for calculating alternative (or multiple) routes.
 * @property guidanceOptions Guidance options for calculating routes in navigation system format.
 * @property routeLegOptions List of leg level options.
 * The default value is an empty list.
 * @property vehicle Properties of the vehicle for which the calculation is required.
 * @property chargingOptions Advanced options for calculating a route with charging stops.
 * @property queryOptions Options to configure detailed result enrichment.
 * @property waypointOptimization Optimization options for route waypoints.
 * @property mode Calculated route information defines what information is present in results.
 * Default value is Complete.
 * @property arrivalSidePreference Option to set side of the arrival.
 * Default value is AnySide.
 */
public class RoutePlanningOptions(
    public val itinerary: Itinerary,
    public val costModel: CostModel? = CostModel(),
    public val departAt: Date? = null,
    public val arriveAt: Date? = null,
    public val alternativeRoutesOptions: AlternativeRoutesOptions? = null,
    public val guidanceOptions: GuidanceOptions? = null,
    public val routeLegOptions: List<RouteLegOptions> = emptyList(),
    public val vehicle: Vehicle = Vehicle.Car(),
    public val chargingOptions: ChargingOptions? = null,
    public val queryOptions: QueryOptions? = null,
    public val waypointOptimization: WaypointOptimization? = null,
    public val mode: RouteInformationMode = RouteInformationMode.Complete,
    public val arrivalSidePreference: ArrivalSidePreference = ArrivalSidePreference.AnySide,
) {

    /**
     * These back the public getters. The init block fills them from costModel, and the secondary
     * constructor then replaces them with its own arguments.
     */
    private var _routeType: RouteType? = null
    private var _considerTraffic: ConsiderTraffic? = null
    private var _avoidOptions: AvoidOptions? = null
    private var _reconstructionMode: ReconstructionMode? = null

    init {
        // Pause time is allowed only on intermediate waypoints.
        require(itinerary.origin.pauseTime == Duration.ZERO) {
            "Origin pause time must be 0."
        }
        require(itinerary.destination.pauseTime == Duration.ZERO) {
            "Destination pause time must be 0."
        }
        // waypointType is allowed only on intermediate waypoints.
        require(itinerary.origin.waypointType == null) {
            "The waypointType for origin must not be set"
        }
        require(itinerary.destination.waypointType == null) {
            "The waypointType for destination must not be set"
        }

        // Only the destination may offer a personal home charger.
        require(
            itineraryPointHasNoPersonalChargerEnabled(itinerary.origin) &&
                itinerary.waypoints.all { aPoint -> itineraryPointHasNoPersonalChargerEnabled(aPoint) },
        ) {
            "PersonalHomeChargerCapability is allowed to be enabled on the destination only."
        }

        // Either time alone, or neither, is accepted.
        require(departAt == null || arriveAt == null) {
            "Departure and arrival time cannot both be specified."
        }

        alternativeRoutesOptions?.run {
            // This is false for an empty list, so minimum-deviation alternatives need at least one
            // leg option. Every leg option also needs at least two supporting points.
            val isSupportingPointAvailable = routeLegOptions.isNotEmpty() &&
                routeLegOptions.all { it.supportingPoints.size >= 2 }

            // && binds tighter than ||, so this passes when both deviation limits are null or when
            // supporting points are available.
            require(
                minDeviationTime == null && minDeviationDistance == null || isSupportingPointAvailable,
            ) {
                "When using minDeviationTime or minDeviationDistance all legs must have non-empty supporting points."
            }

            // arriveAt is rejected only when a deviation limit is set. Other alternative options
            // may still be combined with it.
            require(
                minDeviationTime == null && minDeviationDistance == null || arriveAt == null,
            ) {
                "Specifying arriveAt with minDeviationTime or minDeviationDistance is not possible."
            }
        }

        // The safe cast yields null for a vehicle that is not Motorized, so this check passes for
        // it.
        val chargingParameters = (vehicle as? Motorized)?.electricEngine?.chargingParameters
        require(chargingParameters == null || chargingOptions != null) {
            "If charging parameters are set, charging options must be set as well."
        }

        if (chargingOptions != null) {
            require(
                listOf(
                    VehicleType.Car,
                    VehicleType.Bus,
                    VehicleType.Van,
                    VehicleType.Motorcycle,
                ).contains(vehicle.type),
            ) {
                "Charging options can only be used with cars, buses, vans, or motorcycles."
            }
            // The vehicle type check above runs first, so this cast is reached only for cars,
            // buses, vans or motorcycles.
            require((vehicle as Motorized).electricEngine != null) {
                "Charging options can only be used with an electric engine."
            }
            // A missing charge level throws IllegalArgumentException, the same exception require
            // throws.
            val chargeLevel = (vehicle as Motorized).electricEngine?.chargeLevel
                ?: throw IllegalArgumentException("The charge level must be set when using charging options.")
            val chargingParameters1 = (vehicle as Motorized).electricEngine?.chargingParameters
            require((vehicle as Motorized).modelId != null || chargingParameters1 != null) {
                "Either charging parameters or vehicle model ID must be set when using charging options."
            }

            // Equal to maxCharge is accepted. Only a larger value fails.
            require(chargingOptions.minChargeAtDestination <= chargeLevel.maxCharge) {
                "minChargeAtDestination should be less than maxCharge."
            }
            require(chargingOptions.minChargeAtChargingStops <= chargeLevel.maxCharge) {
                "minChargeAtChargingStops should be less than maxCharge."
            }
            require(waypointOptimization == null || waypointOptimization == WaypointOptimization.None) {
                "Charging options and waypoint optimization cannot be used together."
            }
            // A null costModel passes, as it does in the traffic check below.
            require(costModel == null || costModel.routeType == RouteType.Fast) {
                "Charging options can only be used with RouteType.Fast."
            }
            // The feature toggle is read at construction time, so the same arguments can pass or
            // fail depending on its state.
            if (FeatureToggleController.isEnabled(TomTomOrbisMapFeature)) {
                require(costModel == null || costModel.considerTraffic == ConsiderTraffic.Yes) {
                    "Charging options can only be used with ConsiderTraffic.Yes when using Orbis."
                }
            }
        } else {
            // One leg option per leg: with 2 waypoints there are 3 legs, so 3 options. An empty
            // list is also accepted. This count is checked only when chargingOptions is null.
            require(
                routeLegOptions.isEmpty() ||
                    routeLegOptions.size == itinerary.waypoints.size + 1,
            ) {
                "The number of provided route leg options must match the number of route legs based on provided itinerary."
            }
        }

        // A null alternativeRoutesOptions or maxAlternatives of 0 counts as no alternatives, so
        // either one passes this check.
        require(
            (alternativeRoutesOptions?.maxAlternatives ?: 0) == 0 ||
                waypointOptimization == null ||
                waypointOptimization == WaypointOptimization.None,
        ) {
            "Path alternatives and waypoint optimization cannot be used together."
        }

        // A null costModel or a null route-level routeType allows leg-level routeType values.
        require(costModel?.routeType == null || routeLegOptions.all { it.routeType == null }) {
            "Route- and leg-level routeType cannot be used together."
        }

        // Buses and vans are allowed with charging options but not with guidance options.
        require(
            guidanceOptions == null ||
                listOf(
                    VehicleType.Car, VehicleType.Motorcycle, VehicleType.Truck,
                ).contains(vehicle.type),
        ) {
            "The only vehicle types that can be used when guidance options are requested are car, motorcycle and truck."
        }

        // Copied after all checks pass. A failing require leaves no instance.
        _routeType = costModel?.routeType
        _considerTraffic = costModel?.considerTraffic
        _avoidOptions = costModel?.avoidOptions
    }

    /**
     * Route planning options for customizing routing parameters.
     *
     * @property itinerary The itinerary start, end, and waypoints.
     * @property routeType Calculated route type defines what kind of route is required.
     * For example, the quickest route, the shortest route, etc.
     * The default value is null.
     * @property considerTraffic Calculation considering traffic defines how traffic information is
     * used during routing. Default value is Yes.
     * @property avoidOptions Avoid option defines what road properties should be avoided when
     * planning routes.
     * The default value is null.
     * @property departAt Departure time of the route. Cannot be combined with [arriveAt].
     * @property arriveAt Arrival time of the route. Cannot be combined with [departAt].
     * @property alternativeRoutesOptions Options for calculating alternative (or multiple) routes.
     * @property guidanceOptions Guidance options for calculating routes in navigation system format.
     * @property routeLegOptions List of leg level options.
     * The default value is an empty list.
     * @property vehicle Properties of the vehicle for which the calculation is required.
     * @property chargingOptions Advanced options for calculating a route with charging stops.
     * @property queryOptions Options to configure detailed result enrichment.
     * @property waypointOptimization Optimization options for route waypoints.
     * @property mode Calculated route information defines what information is present in results.
     * Default value is Complete.
     * @property arrivalSidePreference Option to set side of the arrival.
     * Default value is AnySide.
     * @property reconstructionMode Reconstruction mode for the supporting points. Reconstruction mode
     * can only be used in conjunction with supporting points; when supporting points are present
     * and no mode is given, [ReconstructionMode.Track] is used.
     *
     * @constructor Construct a RoutePlanningOptions instance.
     */
    public constructor(
        itinerary: Itinerary,
        routeType: RouteType? = null,
        considerTraffic: ConsiderTraffic? = ConsiderTraffic.Yes,
        avoidOptions: AvoidOptions? = null,
        departAt: Date? = null,
        arriveAt: Date? = null,
        alternativeRoutesOptions: AlternativeRoutesOptions? = null,
        guidanceOptions: GuidanceOptions? = null,
        routeLegOptions: List<RouteLegOptions> = emptyList(),
        vehicle: Vehicle = Vehicle.Car(),
        chargingOptions: ChargingOptions? = null,
        queryOptions: QueryOptions? = null,
        waypointOptimization: WaypointOptimization? = null,
        mode: RouteInformationMode = RouteInformationMode.Complete,
        arrivalSidePreference: ArrivalSidePreference = ArrivalSidePreference.AnySide,
        reconstructionMode: ReconstructionMode? = null,
    ) : this(
        itinerary = itinerary,
        costModel = if (routeType != null) {
            // Built only when routeType is given, so a call without routeType produces a null
            // costModel.
            CostModel(
                routeType = routeType,
                considerTraffic = considerTraffic ?: ConsiderTraffic.Yes,
                avoidOptions = avoidOptions,
            )
        } else {
            null
        },
        departAt = departAt,
        arriveAt = arriveAt,
        alternativeRoutesOptions = alternativeRoutesOptions,
        guidanceOptions = guidanceOptions,
        routeLegOptions = routeLegOptions,
        vehicle = vehicle,
        chargingOptions = chargingOptions,
        queryOptions = queryOptions,
        waypointOptimization = waypointOptimization,
        mode = mode,
        arrivalSidePreference = arrivalSidePreference,
    ) {
        // These run after the primary init block and overwrite what it copied from costModel. With
        // a null routeType, costModel is null, but considerTraffic and avoidOptions are still kept
        // here. A null considerTraffic stays null here even though the costModel built above falls
        // back to Yes.
        _routeType = routeType
        _considerTraffic = considerTraffic
        _avoidOptions = avoidOptions

        // One leg with at least two supporting points is enough here. The alternatives check in
        // the init block needs every leg to have them.
        val isSupportingPointAvailable = routeLegOptions.any { it.supportingPoints.size >= 2 }
        require(reconstructionMode == null || isSupportingPointAvailable) {
            "ReconstructionMode can only be used in conjunction with valid supportingPoints."
        }
        // Without a usable supporting point, reconstructionMode stays null. With one, it defaults
        // to Track. The primary constructor never sets it, so it is always null there.
        if (isSupportingPointAvailable) _reconstructionMode = reconstructionMode ?: ReconstructionMode.Track
    }

    public val reconstructionMode: ReconstructionMode?
        get() = _reconstructionMode

    public val routeType: RouteType?
        get() = _routeType

    public val considerTraffic: ConsiderTraffic?
        get() = _considerTraffic

    public val avoidOptions: AvoidOptions?
        get() = _avoidOptions

    /**
     * BetterRoute alternatives and maxAlternatives of 0 do not count as path alternatives.
     */
    public val arePathAlternativesRequested: Boolean
        get() = alternativeRoutesOptions != null &&
            alternativeRoutesOptions.maxAlternatives > 0 &&
            alternativeRoutesOptions.alternativeType != AlternativeType.BetterRoute

    public fun copy(
        itinerary: Itinerary = this.itinerary,
        costModel: CostModel? = this.costModel,
        departAt: Date? = this.departAt,
        arriveAt: Date? = this.arriveAt,
        alternativeRoutesOptions: AlternativeRoutesOptions? = this.alternativeRoutesOptions,
        guidanceOptions: GuidanceOptions? = this.guidanceOptions,
        routeLegOptions: List<RouteLegOptions> = this.routeLegOptions,
        vehicle: Vehicle = this.vehicle,
        chargingOptions: ChargingOptions? = this.chargingOptions,
        queryOptions: QueryOptions? = this.queryOptions,
        waypointOptimization: WaypointOptimization? = this.waypointOptimization,
        mode: RouteInformationMode = this.mode,
        arrivalSidePreference: ArrivalSidePreference = this.arrivalSidePreference,
        reconstructionMode: ReconstructionMode? = this.reconstructionMode,
    ): RoutePlanningOptions {
        // This goes through the secondary constructor, so routeType, considerTraffic and
        // avoidOptions are read from costModel. When both this and the given costModel are null,
        // considerTraffic and avoidOptions are carried over from this instance. A carried-over
        // reconstructionMode makes this throw if the new
        // routeLegOptions have no leg with at least two supporting points.
        return RoutePlanningOptions(
            itinerary = itinerary,
            routeType = costModel?.routeType,
            considerTraffic = if (costModel == null && this.costModel == null) this.considerTraffic else costModel?.considerTraffic,
            avoidOptions = if (costModel == null && this.costModel == null) this.avoidOptions else costModel?.avoidOptions,
            departAt = departAt,
            arriveAt = arriveAt,
            alternativeRoutesOptions = alternativeRoutesOptions,
            guidanceOptions = guidanceOptions,
            routeLegOptions = routeLegOptions,
            vehicle = vehicle,
            chargingOptions = chargingOptions,
            queryOptions = queryOptions,
            waypointOptimization = waypointOptimization,
            mode = mode,
            arrivalSidePreference = arrivalSidePreference,
            reconstructionMode = reconstructionMode,
        )
    }

    /**
     * Calculate the critical minimum charge at destination for the current route planning.
     *
     * Only applies when charging options are set and the destination is a home charger. The value
     * from the charging options is used if present; otherwise it is
     * [MAX_CHARGE_FACTOR_FOR_DEFAULT_CRITICAL_MIN_CHARGE] times the vehicle's maximum charge.
     *
     * @return the calculated critical minimum charge at destination, or null if not applicable
     */
    public fun calculateCriticalMinChargeAtDestination(): Energy? {
        // The result is null when charging options are absent, when the destination is not a home
        // charger, or when no maxCharge is known.
        val chargingOptions = this.chargingOptions ?: return null
        if (itinerary.destination.personalChargingCapability != PersonalChargingCapability.HomeCharger) {
            return null
        }
        // An explicit criticalMinChargeAtDestination is returned as given. Only a null value falls
        // back to the factor.
        return chargingOptions.criticalMinChargeAtDestination ?: run {
            // For a vehicle that is not Motorized, or one with no electric engine or charge level,
            // this returns null from the whole function rather than from run.
            val maxCharge = (vehicle as? Motorized)?.electricEngine?.chargeLevel?.maxCharge ?: return null
            // For example, a maxCharge of 60 kWh gives 60 × 0.05 = 3 kWh.
            maxCharge * MAX_CHARGE_FACTOR_FOR_DEFAULT_CRITICAL_MIN_CHARGE
        }
    }

    /**
     * Used for the origin and the waypoints, so only the destination may be a home charger.
     */
    private fun itineraryPointHasNoPersonalChargerEnabled(aPoint: ItineraryPoint) =
        aPoint.personalChargingCapability != PersonalChargingCapability.HomeCharger

    /**
     * reconstructionMode is not compared, so instances that differ only in it are equal. hashCode
     * and toString leave it out in the same way.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RoutePlanningOptions

        if (itinerary != other.itinerary) return false
        if (costModel != other.costModel) return false
        if (departAt != other.departAt) return false
        if (arriveAt != other.arriveAt) return false
        if (alternativeRoutesOptions != other.alternativeRoutesOptions) return false
        if (guidanceOptions != other.guidanceOptions) return false
        if (routeLegOptions != other.routeLegOptions) return false
        if (vehicle != other.vehicle) return false
        if (chargingOptions != other.chargingOptions) return false
        if (queryOptions != other.queryOptions) return false
        if (waypointOptimization != other.waypointOptimization) return false
        if (mode != other.mode) return false
        if (arrivalSidePreference != other.arrivalSidePreference) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itinerary.hashCode()
        result = 31 * result + (costModel?.hashCode() ?: 0)
        result = 31 * result + (departAt?.hashCode() ?: 0)
        result = 31 * result + (arriveAt?.hashCode() ?: 0)
        result = 31 * result + (alternativeRoutesOptions?.hashCode() ?: 0)
        result = 31 * result + (guidanceOptions?.hashCode() ?: 0)
        result = 31 * result + routeLegOptions.hashCode()
        result = 31 * result + vehicle.hashCode()
        result = 31 * result + (chargingOptions?.hashCode() ?: 0)
        result = 31 * result + (queryOptions?.hashCode() ?: 0)
        result = 31 * result + (waypointOptimization?.hashCode() ?: 0)
        result = 31 * result + mode.hashCode()
        result = 31 * result + arrivalSidePreference.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoutePlanningOptions(itinerary=$itinerary, costModel=$costModel, departAt=$departAt, " +
            "arriveAt=$arriveAt, alternativeRoutesOptions=$alternativeRoutesOptions, " +
            "guidanceOptions=$guidanceOptions, routeLegOptions=$routeLegOptions, vehicle=$vehicle, " +
            "chargingOptions=$chargingOptions, queryOptions=$queryOptions, " +
            "waypointOptimization=$waypointOptimization, mode=$mode, " +
            "arrivalSidePreference=$arrivalSidePreference)"
    }

    public companion object {
        /**
         * 5% of the vehicle's maxCharge.
         */
        public const val MAX_CHARGE_FACTOR_FOR_DEFAULT_CRITICAL_MIN_CHARGE: Double = 0.05
    }
}
