/*
 * Supplies, on demand, the debug text logged when arrival is detected.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

object LogDestinationArrivalCheck : () -> String {
    override fun invoke(): String = "handleDestinationArrivalCheck(): destination arrived"
}
