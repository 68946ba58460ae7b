/*
 * Supplies the warning text for unsubscribing a listener that was never subscribed.
 */
package com.obsatro.sdk.safetylocations.online.internal

internal object UnsubscribeWarningMessage : () -> String {
    override fun invoke(): String = "cannot unsubscribe a listener which is not subscribed before."
}
