// Stand-in for a missing part of the SDK: opt-in marker of the configuration snapshot API.
package com.obsatro.sdk.navigation

/**
 * Marks the experimental parts of the configuration snapshot.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalConfigurationSnapshotApi
