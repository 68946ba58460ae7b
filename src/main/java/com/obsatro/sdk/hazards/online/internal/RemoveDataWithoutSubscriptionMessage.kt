package com.obsatro.sdk.hazards.online.internal

import com.obsatro.sdk.common.morton.MortonTile

/**
 * Message used, when unsubscribed data must be deleted.
 */
class RemoveDataWithoutSubscriptionMessage(private val tile: MortonTile) : () -> String {
    /**
     * A lambda, so the text is only formatted when invoked.
     */
    override fun invoke(): String = "Cannot remove data from tile $tile because it has not been subscribed."
}
