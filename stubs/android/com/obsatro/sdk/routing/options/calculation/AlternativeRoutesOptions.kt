// Stand-in for a missing part of the SDK: how many and which alternative routes to plan.
package com.obsatro.sdk.routing.options.calculation

import com.obsatro.quantity.Distance
import kotlin.time.Duration

/**
 * Alternatives to plan besides the primary route.
 *
 * @property maxAlternatives Most alternatives to return.
 * @property alternativeType Which alternatives count.
 * @property relativeDetour Largest detour an alternative may make.
 * @property timeValueOfTime Value of travel time when alternatives are weighed.
 * @property minDeviationTime Shortest time an alternative follows the supporting points before deviating.
 * @property minDeviationDistance Shortest distance an alternative follows the supporting points before deviating.
 */
public data class AlternativeRoutesOptions(
    public val maxAlternatives: Int = 0,
    public val alternativeType: AlternativeType? = AlternativeType.AnyRoute,
    public val relativeDetour: Distance? = null,
    public val timeValueOfTime: Duration? = null,
    public val minDeviationTime: Duration? = null,
    public val minDeviationDistance: Distance? = null,
)
