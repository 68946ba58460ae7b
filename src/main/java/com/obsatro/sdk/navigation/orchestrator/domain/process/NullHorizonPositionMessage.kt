/*
 * Supplies fixed log text about a missing horizon position value.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object NullHorizonPositionMessage : () -> String {
    override fun invoke() = "Null horizon position, returning empty location context"
}
