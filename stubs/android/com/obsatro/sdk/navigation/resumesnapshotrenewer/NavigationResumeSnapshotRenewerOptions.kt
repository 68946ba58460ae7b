// Stand-in for a missing part of the SDK: the options of the navigation resume snapshot renewer.
package com.obsatro.sdk.navigation.resumesnapshotrenewer

import kotlin.time.Duration

/**
 * @property saveInterval How often the snapshot is saved while guidance is active.
 */
public data class NavigationResumeSnapshotRenewerOptions(
    val saveInterval: Duration,
)
