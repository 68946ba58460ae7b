/*
 * Removes one set of horizon options: it asks the registry's horizon engine, if one is present, to
 * unregister them, then deletes them from the session's user options and per-option states. An
 * engine failure is only logged as a warning, so the session cleanup still proceeds.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.HorizonOptions
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class HorizonUnregisterHandler(
    navigationProcessor: NavigationProcessor,
    private val options: HorizonOptions
) : (NavigationSnapshotFactory, EventPublisher) -> Unit {

    val owner = navigationProcessor
    override fun invoke(
        factory: NavigationSnapshotFactory,
        eventPublisher: EventPublisher
    ) {
        owner.engineRegistry.horizonEngine?.let { horizonEngine ->
            runCatching { horizonEngine.unregisterHorizonOptions(options) }.onFailure { error ->
                Logger.w(NavigationProcessor.selfClass, null, HorizonUnregisterFailureMessage(options, error))
            }
        }
        val horizonState = factory.context.horizonState
        // Throws IllegalArgumentException for options absent from the user list; the engine call
        // above has already run at that point.
        require(horizonState.userHorizonOptions.contains(options)) {
            "Cannot remove horizon options $options because these options were never added"
        }
        horizonState.userHorizonOptions.remove(options)
        horizonState.horizonStates.containsKey(options)
        horizonState.horizonStates.remove(options)
    }
}
