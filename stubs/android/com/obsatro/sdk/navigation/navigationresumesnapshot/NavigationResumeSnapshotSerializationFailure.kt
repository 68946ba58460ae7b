// Stand-in for a missing part of the SDK: why a navigation resume snapshot could not be written or read.
package com.obsatro.sdk.navigation.navigationresumesnapshot

/**
 * A failure to serialize or deserialize a [NavigationResumeSnapshot], with its [message].
 */
public data class NavigationResumeSnapshotSerializationFailure(public val message: String)
