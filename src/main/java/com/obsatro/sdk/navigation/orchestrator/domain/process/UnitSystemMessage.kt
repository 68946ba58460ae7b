/*
 * Builds a log text on each call, reading the session's unit system type at that moment rather
 * than at construction.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class UnitSystemMessage(
    private val session: NavigationSnapshotFactory,
) : () -> String by {
    "initialize navigation session with unitSystem: ${session.context.guidanceState.unitSystemType}"
}
