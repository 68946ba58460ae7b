// Source form of src/main/java/com/obsatro/sdk/navigation/replanning/domain/ReplanAttempt.java,
// which is the compiler-lowered form of this data class (its route id held as the raw value of
// the value class), so that Kotlin callers can pass a RouteId.
package com.obsatro.sdk.navigation.replanning.domain

import com.obsatro.sdk.routing.route.RouteId

/**
 * A replan attempt on route [activeRouteId] at [timestampInMillis] (elapsed realtime).
 */
internal data class ReplanAttempt(
    val timestampInMillis: Long,
    val activeRouteId: RouteId,
)
