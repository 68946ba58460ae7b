/*
 * Builds its text from the orchestrator's state each time it is invoked, so the unit system shown
 * is current.
 */
package com.obsatro.sdk.navigation.orchestrator.application

internal class ResumeSnapshotStartMessage(
    private val orchestrator: NavigationOrchestrator,
) : () -> String {
    override fun invoke() =
        "start navigationResumeSnapshot, " +
            "hasUnitSystemTypeChanged: ${orchestrator.hasUnitSystemTypeChanged}, " +
            "unitSystemType: ${orchestrator.unitSystemType}"
}
