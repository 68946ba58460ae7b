// Stand-in for a missing part of the SDK: opt-in marker of the automatic replanning API.
package com.obsatro.sdk.navigation

/**
 * Marks the experimental API of automatic replanning.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalAutoReplanningApi
