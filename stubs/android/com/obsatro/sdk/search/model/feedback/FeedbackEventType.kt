// Stand-in for missing parts of the SDK: com.obsatro.sdk.search.model.feedback.FeedbackEventType and
// FeedbackResultId.
package com.obsatro.sdk.search.model.feedback

/** What the user did with a search result. */
public enum class FeedbackEventType { Selected, Accepted }

/** The id under which feedback on a search result is sent. */
public data class FeedbackResultId(val id: String)
