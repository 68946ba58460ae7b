/*
 * Runs the data store selection step. It asks the processor's optional selection engine to choose
 * a data source for the snapshot and saves that choice in the shared guidance state. An error
 * thrown during selection is logged and returned inside the Result.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class SelectDataStoreHandler(
    private val context: NavigationProcessor,
) : (
    NavigationSnapshotFactory,
    NavigationSnapshot,
    EventPublisher,
) -> Result<Unit?> {
    override fun invoke(
        snapshotFactory: NavigationSnapshotFactory,
        navigationSnapshot: NavigationSnapshot,
        eventPublisher: EventPublisher,
    ): Result<Unit?> = runCatching {
        val engine = context.engineRegistry.dataStoreSelectionEngine
        // There are three outcomes. With no engine, the result is success(null) and the stored
        // selection is untouched. With an engine, the choice is stored and the result is
        // success(Unit). If select throws, the result is a failure.
        engine?.let {
            Logger.v(NavigationProcessor.selfClass, message = DataStoreSelectionLog)
            snapshotFactory.context.guidanceState.dataSourceSelection = it.select(navigationSnapshot)
        }
    }.onFailure { error ->
        Logger.w(NavigationProcessor.selfClass, message = SelectDataStoreFailedMessage(error))
    }
}
