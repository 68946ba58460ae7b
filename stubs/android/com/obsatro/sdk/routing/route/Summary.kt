// Stand-in for a missing part of the SDK: the summary of a route or of one leg.
package com.obsatro.sdk.routing.route

import com.obsatro.quantity.Distance
import java.util.Calendar
import kotlin.time.Duration

/**
 * Properties computed for a whole route or one leg.
 *
 * @property length Length.
 * @property travelTime Travel time, traffic delay included.
 * @property trafficDelay Delay caused by traffic.
 * @property trafficLength Length of the parts affected by traffic.
 * @property departureTimeWithZone Departure time.
 * @property arrivalTimeWithZone Estimated arrival time.
 * @property consumptionForWholeLength Fuel or energy used over the whole length.
 * @property consumptionUpToReachableOffset Fuel or energy used up to [reachableOffset].
 * @property remainingBudget Fuel or energy left at the end.
 * @property reachableOffset How far the vehicle gets with its budget, when less than the length.
 */
public data class Summary(
    @get:JvmName("getLength_ZnsFY2o")
    public val length: Distance,
    public val travelTime: Duration,
    public val trafficDelay: Duration,
    public val trafficLength: Distance,
    public val departureTimeWithZone: Calendar,
    public val arrivalTimeWithZone: Calendar,
    public val consumptionForWholeLength: Consumption? = null,
    public val consumptionUpToReachableOffset: Consumption? = null,
    public val remainingBudget: Consumption? = null,
    public val reachableOffset: Distance? = null,
)
