package com.obsatro.sdk.hazards.online.internal

import com.obsatro.sdk.hazards.common.EncodedHazard

/**
 * A lazy message supplier: the text is only built if the logger invokes it.
 */
internal class UpdatedHazardLogMessage(private val hazard: EncodedHazard) : () -> String {
    override fun invoke(): String = "TileSubscription added or updated hazard: ${hazard.hazard.id}"
}
