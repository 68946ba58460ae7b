/*
 * Supplies a fixed completion message string through a no-argument function.
 */
package com.obsatro.sdk.routing.online.internal

internal object FinishedMappingMessage : () -> String {
    override fun invoke(): String = "Finished mapping the RoutePlanningResult"
}
