package com.obsatro.sdk.hazards.online.internal

import com.obsatro.sdk.common.morton.MortonTile

/**
 * Message used, when notify failure of unsubscribed data has occurred.
 */
class NotifyFailureWithoutSubscriptionMessage(private val tile: MortonTile) : () -> String {
    /**
     * A lambda, so the text is only formatted when it is invoked.
     */
    override fun invoke(): String = "Cannot notify about data failure from tile $tile because it has not been subscribed."
}
