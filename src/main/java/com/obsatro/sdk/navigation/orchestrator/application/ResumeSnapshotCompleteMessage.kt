/*
 * Supplies fixed log text for the end of a resume-snapshot start.
 */
package com.obsatro.sdk.navigation.orchestrator.application

internal val ResumeSnapshotCompleteMessage: () -> String = { "start navigationResumeSnapshot complete" }
