/*
 * Horizon options for a session with a snapshot state per user option, each starting at
 * HorizonSnapshotState(0, 0).
 */
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.sdk.navigation.horizon.HorizonOptions
import com.obsatro.sdk.navigation.horizon.HorizonSnapshotState

internal class HorizonState(
    val locationContextHorizonOptions: HorizonOptions,
    userHorizonOptions: List<HorizonOptions>,
) {
    val userHorizonOptions = userHorizonOptions.toMutableList()
    /**
     * The same list object as userHorizonOptions, not a copy; locationContextHorizonOptions gets
     * no map entry.
     */
    val horizonOptions = this.userHorizonOptions
    val horizonStates: MutableMap<HorizonOptions, HorizonSnapshotState> =
        horizonOptions
            .associateWith {
                HorizonSnapshotState(0, 0)
            }.toMutableMap()
}
