// Stand-in for a missing part of the SDK: where the navigation resume snapshot renewer keeps the
// snapshot.
package com.obsatro.sdk.navigation.resumesnapshotrenewer

import com.obsatro.sdk.common.Result
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshot

/**
 * Holds one navigation resume snapshot.
 */
public interface NavigationResumeSnapshotStorage {
    /** Removes the stored snapshot. */
    public fun clear(): Result<Unit, NavigationResumeSnapshotRenewerFailure>

    /** Reads the stored snapshot. */
    public fun load(): Result<NavigationResumeSnapshot, NavigationResumeSnapshotRenewerFailure>

    /** Stores [snapshot] in place of the one held. */
    public fun save(snapshot: NavigationResumeSnapshot): Result<Unit, NavigationResumeSnapshotRenewerFailure>
}
