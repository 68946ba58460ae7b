// Stand-in for a missing part of the SDK: the keeper of the navigation resume snapshot.
package com.obsatro.sdk.navigation.resumesnapshotrenewer

import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshot

/**
 * Saves the navigation resume snapshot while guidance is active and gives it back to resume
 * navigation later.
 */
public interface NavigationResumeSnapshotRenewer : AutoCloseable {
    /** Loads the latest saved snapshot. */
    public fun latestNavigationResumeSnapshot(
        callback: Callback<NavigationResumeSnapshot, NavigationResumeSnapshotRenewerFailure>,
    ): Cancellable

    /** Loads the latest saved snapshot and resumes navigation from it. */
    public fun resumeNavigation(
        callback: Callback<NavigationResumeSnapshot, NavigationResumeSnapshotRenewerFailure>,
    ): Cancellable

    /** Saves [snapshot] as the latest one. */
    public fun save(
        snapshot: NavigationResumeSnapshot,
        callback: Callback<Unit, NavigationResumeSnapshotRenewerFailure>,
    ): Cancellable
}
