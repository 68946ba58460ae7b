/*
 * Supplies a log text, built on invoke, showing the better route plan's string form.
 */
package com.obsatro.sdk.navigation.warning.application

import com.obsatro.sdk.navigation.RoutePlan

internal class BetterRoutePlanLogMessage(private val routePlan: RoutePlan) : () -> Any {

    override fun invoke(): Any = "betterRoutePlan: $routePlan"
}
