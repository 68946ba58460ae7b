/*
 * Runs data store maintenance on a navigation snapshot when an engine is configured. The call is
 * wrapped in runCatching, so any thrown error becomes a failed Result that is logged as a warning
 * instead of propagating to the caller.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.datastoremaintenance.DataStoreMaintenanceEngine
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

/**
 * Handles the data store maintenance.
 *
 * @param maintenanceEngine The data store maintenance engine.
 */
internal class DataStoreMaintenanceHandler(
    private val maintenanceEngine: DataStoreMaintenanceEngine?,
) : (NavigationSnapshotFactory, NavigationSnapshot, EventPublisher) -> Result<Unit?> {

    override operator fun invoke(
        factory: NavigationSnapshotFactory,
        snapshot: NavigationSnapshot,
        publisher: EventPublisher,
    ): Result<Unit?> = runCatching {
        // With no engine this block yields null, so the result is a success holding null and
        // nothing is logged.
        maintenanceEngine?.let { engine ->
            Logger.v(NavigationProcessor.selfClass, message = HandleDataStoreMaintenanceMessage)
            engine.maintain(snapshot)
        }
    }.onFailure { throwable ->
        Logger.w(
            NavigationProcessor.selfClass,
            message = DataStoreFailureMessage(throwable),
        )
    }
}
