/*
 * Fixed log text for unsubscribing a listener that was never registered.
 */
package com.obsatro.sdk.hazards.online.internal

internal object NotSubscribedLogMessage : () -> String {
    override fun invoke(): String = "TileSubscription cannot unsubscribe a listener which is not subscribed before."
}
