/*
 * Supplies fixed log text about a missing horizon snapshot value.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object NullHorizonSnapshotMessage : () -> String {
    override fun invoke() = "Null horizon snapshot, returning empty location context"
}
