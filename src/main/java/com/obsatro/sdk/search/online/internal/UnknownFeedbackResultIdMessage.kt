/*
 * Function object that builds, when invoked, a message containing the result id's string form.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.search.model.feedback.FeedbackResultId

internal class UnknownFeedbackResultIdMessage(
    private val resultId: FeedbackResultId
) : () -> Any {

    override fun invoke(): Any = "Unknown feedback result id type: $resultId"
}
