// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.feedback.FeedbackResultIdFactory.
package com.obsatro.sdk.search.feedback

import com.obsatro.sdk.search.model.feedback.FeedbackResultId
import com.obsatro.sdk.search.model.result.SearchResultId

/** Makes the feedback id of a search result. */
public object FeedbackResultIdFactory {
    public fun createFeedbackResultId(searchResultId: SearchResultId): FeedbackResultId =
        FeedbackResultId(searchResultId.id)
}
