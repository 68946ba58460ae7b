/*
 * Supplies fixed log text for route planning options that lack guidance.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object GuidanceMissingLog : () -> String {
    override fun invoke() = "Guidance is not present in the provided route planning options"
}
