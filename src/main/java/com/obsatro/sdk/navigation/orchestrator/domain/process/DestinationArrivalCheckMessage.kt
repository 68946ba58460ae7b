/*
 * Supplies fixed log text that names the destination arrival check.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object DestinationArrivalCheckMessage : () -> String {
    override fun invoke(): String = "handleDestinationArrivalCheck()"
}
