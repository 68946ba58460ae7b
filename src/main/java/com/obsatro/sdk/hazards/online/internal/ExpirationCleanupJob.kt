/*
 * Runs a polling loop that, every cleanup interval (500 ms), drops hazards whose expiration
 * instant is at or before now, logging each removal and notifying matching listeners before the
 * hazard leaves the map. The loop ends as soon as the scope is inactive or the subscription's map
 * is empty, including when the map is already empty on the first check.
 */
package com.obsatro.sdk.hazards.online.internal

import com.obsatro.sdk.logging.logger.Logger
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * A job responsible for eventually removing expired hazards from the [TileSubscription.data] property
 * and notifying the registered [com.obsatro.sdk.hazards.common.HazardsUpdateListener]s.
 */
internal class ExpirationCleanupJob(private val subscription: TileSubscription) {

    suspend fun execute(scope: CoroutineScope) {
        while (scope.isActive && subscription.data.isNotEmpty()) {
            val expiredHazards = subscription.data
                .filter { (_, hazard) -> hazard.second.toInstant() <= Instant.now() }

            expiredHazards.keys.forEach { hazardId ->
                if (subscription.data.containsKey(hazardId)) {
                    Logger.d(TileSubscription.TAG, message = RemovedHazardLogMessage(hazardId))
                    val hazard = subscription.data[hazardId]!!
                    subscription.notifyHazardUpdated(hazard.first)
                    subscription.data.remove(hazardId)
                }
            }

            delay(TileSubscription.CLEANUP_INTERVAL)
        }
    }
}
