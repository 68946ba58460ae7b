/*
 * Registers horizon options with both the session and the horizon engine. If the options are not
 * already listed, they are added to the session's user list with a fresh HorizonSnapshotState(0,
 * 0). They are then passed to the engine if one exists. Engine failures are caught and logged as
 * warnings rather than rethrown.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.HorizonOptions
import com.obsatro.sdk.navigation.horizon.HorizonSnapshotState
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class RegisterHorizonOptionsAction(
    private val options: HorizonOptions,
    private val orchestrator: NavigationProcessor,
) : (NavigationSnapshotFactory, EventPublisher) -> Unit {
    override fun invoke(navigationSnapshotFactory: NavigationSnapshotFactory, eventPublisher: EventPublisher) {
        val session = navigationSnapshotFactory.context
        val horizonState = session.horizonState

        // Options already in the list keep their existing snapshot state, so registering them
        // again does not reset it to zero.
        if (!horizonState.userHorizonOptions.contains(options)) {
            horizonState.userHorizonOptions.add(options)
            horizonState.horizonStates.containsKey(options)
            horizonState.horizonStates[options] = HorizonSnapshotState(0, 0)
        }

        // register with the horizon engine if there is one
        orchestrator.engineRegistry.horizonEngine?.let { horizonEngine ->
            runCatching {
                // This call runs even when the options were already in the session list, so a
                // repeat registration reaches the engine again.
                horizonEngine.registerHorizonOptions(options)
            }.onFailure { error ->
                Logger.w(
                    logClass = NavigationProcessor.selfClass,
                    message = HorizonOptionsRegistrationFailure(options, error),
                )
            }
        }
    }
}
