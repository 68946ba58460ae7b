/*
 * Builds a progress calculation log line that appends the map's toString output.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal class ProgressCalculationLog(private val progressData: Map<*, *>) : () -> String {
    override fun invoke(): String = "handleProgressCalculation() $progressData"
}
