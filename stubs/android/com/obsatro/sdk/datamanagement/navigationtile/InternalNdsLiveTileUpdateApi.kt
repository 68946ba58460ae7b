// Stand-in for a missing part of the SDK: opt-in marker of the NDS.Live tile update API.
package com.obsatro.sdk.datamanagement.navigationtile

/**
 * Marks internal API of NDS.Live tile updates.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
public annotation class InternalNdsLiveTileUpdateApi
