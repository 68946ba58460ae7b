package com.obsatro.sdk.hazards.online.internal

import com.obsatro.sdk.common.morton.MortonTile

/**
 * Message used, when unsubscribed data has been received.
 */
class ReceiveDataWithoutSubscriptionMessage(private val tile: MortonTile) : () -> String {
    /**
     * A lambda, so the text is only formatted when invoked.
     */
    override fun invoke(): String = "Cannot receive data of tile $tile because it has not been subscribed."
}
