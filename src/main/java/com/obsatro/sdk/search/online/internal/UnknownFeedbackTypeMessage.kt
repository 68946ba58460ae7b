/*
 * Builds the log text for a FeedbackEventType that has no mapping, interpolating the value
 * directly.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.search.model.feedback.FeedbackEventType

internal class UnknownFeedbackTypeMessage(private val feedbackType: FeedbackEventType): () -> String {
    override fun invoke() = "Unknown feedback type received: $feedbackType"
}
