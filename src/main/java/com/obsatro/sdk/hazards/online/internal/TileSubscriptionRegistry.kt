/*
 * Maps each subscribed tile to its subscription and forwards failures to it. Both the membership
 * check and the lookup run while holding one ReentrantLock, so they see the same map state as long
 * as other writers also take this lock. A failure for a tile without an entry is logged at debug
 * level and dropped.
 */
package com.obsatro.sdk.hazards.online.internal

import com.obsatro.sdk.common.morton.MortonTile
import com.obsatro.sdk.hazards.common.HazardsFailure
import com.obsatro.sdk.logging.logger.Logger
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class TileSubscriptionRegistry(internal val coroutineScope: CoroutineScope) {
    internal val tileHandlers = ConcurrentHashMap<MortonTile, TileSubscription>()
    internal val lock = ReentrantLock()

    fun notifyFailure(tile: MortonTile, failure: HazardsFailure) {
        lock.withLock {
            if (!tileHandlers.containsKey(tile)) {
                // Returns out of the whole method from inside withLock; the lock is still
                // released.
                Logger.d("@Hazards", null, NotifyFailureWithoutSubscriptionMessage(tile))
                return
            }
            tileHandlers[tile]!!.notifyFailure(failure)
        }
    }
}
