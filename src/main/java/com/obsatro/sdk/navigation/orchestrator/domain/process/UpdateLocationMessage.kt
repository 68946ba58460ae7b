/*
 * Supplies the fixed log text marking a location update.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object UpdateLocationMessage : () -> String {
    override fun invoke() = "updateLocation"
}
