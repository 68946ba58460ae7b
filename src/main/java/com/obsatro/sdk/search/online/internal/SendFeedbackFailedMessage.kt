/*
 * Builds the log text for a failed feedback send, including the SearchFailure's message.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.search.common.error.SearchFailure

internal class SendFeedbackFailedMessage(private val failure: SearchFailure) :
    () -> String {
    override fun invoke() = "Sending feedback failed: ${failure.message}"
}
