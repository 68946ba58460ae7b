package com.obsatro.sdk.routing.options

import com.obsatro.sdk.routing.common.ExperimentalRangeCalculationApi
import com.obsatro.sdk.routing.common.ExperimentalRoutingApi
import com.obsatro.sdk.routing.options.calculation.AvoidOptions
import com.obsatro.sdk.routing.options.calculation.ConsiderTraffic
import com.obsatro.sdk.routing.options.calculation.CostModel
import com.obsatro.sdk.routing.options.calculation.RouteType
import com.obsatro.sdk.routing.options.description.QueryOptions
import com.obsatro.sdk.routing.range.Budget
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.vehicle.Motorized
import com.obsatro.sdk.vehicle.Vehicle
import java.util.Date

/**
 * This class encapsulates the request arguments used to determine how a range
 * calculation will be conducted.
 *
 * @property origin The departing origin of the monovalue range calculation.
 * @property budgets The set of budgets that are used to determine how far can the vehicle move.
 * The set must contain exactly one budget.
 * @property vehicle The vehicle that will be used for travel. Only a [Motorized] vehicle
 * is currently supported.
 * @property costModel The cost model determines how the cost of travel is determined.
 * @property departAt The date used to determine when the route will be traversed, if any.
 * @property routeToInclude The route to include, if any.
 * @property queryOptions Optional request parameters that are used to customize the range calculation
 * response.
 * @property routeType Optional value which tells planning which type of route should be computed.
 * @property considerTraffic Optional value which tells planning of real time or historical traffic utilization.
 * @property avoidOptions The options for road types to avoid.
 * @property shape The preferred shape format.
 */

class RangeCalculationOptions(
    val origin: ItineraryPoint,
    val budgets: Set<Budget>,
    val vehicle: Vehicle = Vehicle.Car(),
    val costModel: CostModel? = null,
    val departAt: Date? = null,
    val routeToInclude: Route? = null,
    val queryOptions: QueryOptions = QueryOptions(),
) {

    /**
     * The default is Simplified. Only the shape constructor changes it, and the private setter
     * keeps it fixed afterwards.
     */
    @ExperimentalRoutingApi
    var shape: RangeShape = RangeShape.Simplified
        private set

    /**
     * These three backing fields are seeded from costModel in init. The route-type constructor
     * overwrites them after init.
     */
    private var _routeType: RouteType? = null

    private var _considerTraffic: ConsiderTraffic? = null

    private var _avoidOptions: AvoidOptions? = null

    /**
     * Every secondary constructor delegates to the primary one, so this validation runs for all of
     * them before their own bodies.
     */
    init {
        // With a null costModel, all three values start as null.
        _routeType = costModel?.routeType
        _considerTraffic = costModel?.considerTraffic
        _avoidOptions = costModel?.avoidOptions
        // A non-motorized vehicle is rejected before any budget check.
        if (vehicle !is Motorized) {
            throw IllegalArgumentException("Range calculation only supports motorized vehicles.")
        }
        // Both an empty set and a set of two or more budgets are rejected. Checking the size first
        // also keeps first() below from throwing NoSuchElementException on an empty set.
        if (budgets.size != 1) {
            throw IllegalArgumentException("The set of budgets must contain exactly one budget.")
        }
        // After the check above, vehicle is smart-cast to Motorized, which gives access to its
        // engines.
        budgets.first().let { budget ->
            when (budget) {
                is Budget.Energy -> {
                    // An energy budget needs electric consumption. A missing engine and a missing
                    // consumption are both rejected.
                    if (vehicle.electricEngine?.consumption == null) {
                        throw IllegalArgumentException("If the budget is energy, the vehicle's electric consumption must be set.")
                    }
                }

                is Budget.Fuel -> {
                    // A fuel budget needs combustion consumption. A missing engine and a missing
                    // consumption are both rejected.
                    if (vehicle.combustionEngine?.consumption == null) {
                        throw IllegalArgumentException("If the budget is fuel, the vehicle's combustion consumption must be set.")
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * This parameter tells planning which type of route should be computed.
     */
    @ExperimentalRangeCalculationApi
    val routeType: RouteType?
        get() = _routeType

    /**
     * This parameter tells planning whether traffic is considered.
     */
    @ExperimentalRangeCalculationApi
    val considerTraffic: ConsiderTraffic?
        get() = _considerTraffic

    /**
     * This parameter holds the options for road types to avoid.
     */
    @ExperimentalRangeCalculationApi
    val avoidOptions: AvoidOptions?
        get() = _avoidOptions

    /**
     * Constructor used to create a new instance of `RangeCalculationOptions` with a preferred shape.
     */
    @ExperimentalRoutingApi
    constructor(
        origin: ItineraryPoint,
        budgets: Set<Budget>,
        vehicle: Vehicle = Vehicle.Car(),
        costModel: CostModel? = null,
        departAt: Date? = null,
        routeToInclude: Route? = null,
        queryOptions: QueryOptions = QueryOptions(),
        shape: RangeShape,
    ) : this(origin, budgets, vehicle, costModel, departAt, routeToInclude, queryOptions) {
        // This runs after init, so shape is only set once validation has passed.
        this.shape = shape
    }

    /**
     * Constructor used to create a new instance of `RangeCalculationOptions`.
     *
     * @property origin The departing origin of the monovalue range calculation.
     * @property budgets The set of budgets that are used to determine how far can the vehicle move.
     * The set must contain exactly one budget.
     * @property vehicle The vehicle that will be used for travel. Only a [Motorized] vehicle
     * is supported.
     * @property routeType Optional value which tells planning which type of route should be computed.
     * @property considerTraffic Optional value which tells planning of real time or historical
     * traffic utilization.
     * @property avoidOptions The options for road types to avoid.
     * @property departAt The date used to determine when the route will be traversed, if any.
     * @property routeToInclude The route to include, if any.
     * @property queryOptions Optional request parameters that are used to customize the range calculation
     * response.
     */
    @ExperimentalRangeCalculationApi
    constructor(
        origin: ItineraryPoint,
        budgets: Set<Budget>,
        vehicle: Vehicle = Vehicle.Car(),
        routeType: RouteType? = RouteType.Fast,
        considerTraffic: ConsiderTraffic? = ConsiderTraffic.Yes,
        avoidOptions: AvoidOptions? = AvoidOptions(),
        departAt: Date? = null,
        routeToInclude: Route? = null,
        queryOptions: QueryOptions = QueryOptions(),
    ) : this(origin, budgets, vehicle, null, departAt, routeToInclude, queryOptions) {
        // The primary constructor received a null costModel, so init left these three null. They
        // are replaced here. The defaults are Fast, Yes and AvoidOptions(), unlike the null values
        // of the costModel path.
        _routeType = routeType
        _considerTraffic = considerTraffic
        _avoidOptions = avoidOptions
    }

    /**
     * Equality compares the seven primary-constructor values plus routeType, considerTraffic,
     * avoidOptions and shape, the same set used by hashCode.
     */
    @OptIn(ExperimentalRoutingApi::class)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RangeCalculationOptions

        if (origin != other.origin) return false
        if (budgets != other.budgets) return false
        if (vehicle != other.vehicle) return false
        if (costModel != other.costModel) return false
        if (departAt != other.departAt) return false
        if (routeToInclude != other.routeToInclude) return false
        if (queryOptions != other.queryOptions) return false
        if (_routeType != other._routeType) return false
        if (_considerTraffic != other._considerTraffic) return false
        if (_avoidOptions != other._avoidOptions) return false
        if (shape != other.shape) return false

        return true
    }

    /**
     * This uses the same values as equals. A nullable value adds 0 when it is null, so two
     * instances with null departAt still hash alike.
     */
    @OptIn(ExperimentalRoutingApi::class)
    override fun hashCode(): Int {
        var result = origin.hashCode()
        result = 31 * result + budgets.hashCode()
        result = 31 * result + vehicle.hashCode()
        result = 31 * result + (costModel?.hashCode() ?: 0)
        result = 31 * result + (departAt?.hashCode() ?: 0)
        result = 31 * result + (routeToInclude?.hashCode() ?: 0)
        result = 31 * result + queryOptions.hashCode()
        result = 31 * result + (_routeType?.hashCode() ?: 0)
        result = 31 * result + (_considerTraffic?.hashCode() ?: 0)
        result = 31 * result + (_avoidOptions?.hashCode() ?: 0)
        result = 31 * result + shape.hashCode()
        return result
    }

    /**
     * This lists the seven primary-constructor values.
     */
    override fun toString(): String {
        return "RangeCalculationOptions(" +
            "origin=$origin, " +
            "budgets=$budgets, " +
            "vehicle=$vehicle, " +
            "costModel=$costModel, " +
            "departAt=$departAt, " +
            "routeToInclude=$routeToInclude, " +
            "queryOptions=$queryOptions" +
            ")"
    }
}

/**
 * Passes on only the seven listed values; routeType, considerTraffic, avoidOptions and shape are
 * not forwarded and are left to the constructor.
 */
public fun RangeCalculationOptions.copy(
    origin: ItineraryPoint = this.origin,
    budgets: Set<Budget> = this.budgets,
    vehicle: Vehicle = this.vehicle,
    costModel: CostModel? = this.costModel,
    departAt: Date? = this.departAt,
    routeToInclude: Route? = this.routeToInclude,
    queryOptions: QueryOptions = this.queryOptions,
): RangeCalculationOptions = RangeCalculationOptions(
    origin = origin,
    budgets = budgets,
    vehicle = vehicle,
    costModel = costModel,
    departAt = departAt,
    routeToInclude = routeToInclude,
    queryOptions = queryOptions,
)

/**
 * This overload has no costModel parameter, so costModel is left to the constructor while
 * routeType, considerTraffic and avoidOptions are forwarded.
 */
@ExperimentalRangeCalculationApi
public fun RangeCalculationOptions.copy(
    origin: ItineraryPoint = this.origin,
    budgets: Set<Budget> = this.budgets,
    vehicle: Vehicle = this.vehicle,
    departAt: Date? = this.departAt,
    routeToInclude: Route? = this.routeToInclude,
    queryOptions: QueryOptions = this.queryOptions,
    routeType: RouteType? = this.routeType,
    considerTraffic: ConsiderTraffic? = this.considerTraffic,
    avoidOptions: AvoidOptions? = this.avoidOptions,
): RangeCalculationOptions = RangeCalculationOptions(
    origin = origin,
    budgets = budgets,
    vehicle = vehicle,
    departAt = departAt,
    routeToInclude = routeToInclude,
    queryOptions = queryOptions,
    routeType = routeType,
    considerTraffic = considerTraffic,
    avoidOptions = avoidOptions,
)

/**
 * This overload forwards shape along with costModel and requires opting in to
 * ExperimentalRoutingApi.
 */
@ExperimentalRoutingApi
public fun RangeCalculationOptions.copy(
    origin: ItineraryPoint = this.origin,
    budgets: Set<Budget> = this.budgets,
    vehicle: Vehicle = this.vehicle,
    costModel: CostModel? = this.costModel,
    departAt: Date? = this.departAt,
    routeToInclude: Route? = this.routeToInclude,
    queryOptions: QueryOptions = this.queryOptions,
    shape: RangeShape = this.shape,
): RangeCalculationOptions = RangeCalculationOptions(
    origin = origin,
    budgets = budgets,
    vehicle = vehicle,
    costModel = costModel,
    departAt = departAt,
    routeToInclude = routeToInclude,
    queryOptions = queryOptions,
    shape = shape,
)
