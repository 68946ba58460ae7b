/*
 * Lazily builds the log line for a hazard dropped after it expired.
 */
package com.obsatro.sdk.hazards.online.internal

import com.obsatro.sdk.hazards.model.HazardId

internal class RemovedHazardLogMessage(private val hazardId: HazardId) : () -> String {
    override fun invoke(): String = "TileSubscription removed hazard: $hazardId"
}
