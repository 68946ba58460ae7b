/*
 * Returns fixed message text for online feedback that is not sent.
 */
package com.obsatro.sdk.search.online.internal

internal object OnlineFeedbackWithoutSourceMessage : () -> String {
    override fun invoke() = "Online feedback without online source is not sent."
}
