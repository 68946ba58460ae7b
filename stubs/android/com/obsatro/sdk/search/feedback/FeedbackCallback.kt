// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.feedback.FeedbackCallback.
package com.obsatro.sdk.search.feedback

import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.search.common.error.SearchFailure

/** Answers [com.obsatro.sdk.search.Search.sendFeedback]. */
public interface FeedbackCallback : Callback<Unit, SearchFailure>
