/*
 * Supplies a fixed log message for starting from a navigation resume snapshot.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

object ResumeSnapshotStartMessage : () -> String {
    override fun invoke(): String = "start() with navigationResumeSnapshot"
}
