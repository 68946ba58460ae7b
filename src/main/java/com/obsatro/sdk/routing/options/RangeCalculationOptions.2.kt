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
import com.obsatro.sdk.vehicle.Vehicle

import java.util.Date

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
