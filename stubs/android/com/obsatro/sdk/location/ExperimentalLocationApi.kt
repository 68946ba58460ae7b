// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.ExperimentalLocationApi.
package com.obsatro.sdk.location

/**
 * Marks location API that is experimental and may change or be removed without notice.
 */
@RequiresOptIn(message = "This location API is experimental.", level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalLocationApi
