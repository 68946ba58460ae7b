// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.ExperimentalFeedbackSearchApi.
package com.obsatro.sdk.search

/** Marks the search feedback API, which may still change. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalFeedbackSearchApi
