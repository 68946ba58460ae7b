// Stand-in for a missing part of the SDK: opt-in marker of the unified data store API.
package com.obsatro.sdk.datamanagement.datastore.featuretoggle

/**
 * Marks the experimental API of the unified data store.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalUnifiedDataStoreApi
