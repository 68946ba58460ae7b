// Stand-in for a missing part of the SDK: why the navigation resume snapshot renewer failed.
package com.obsatro.sdk.navigation.resumesnapshotrenewer

/**
 * A failure of the navigation resume snapshot renewer.
 *
 * @property message What went wrong.
 */
public sealed class NavigationResumeSnapshotRenewerFailure(public val message: String) {
    /** The snapshot could not be written or read. */
    public class PersistenceFailure(message: String) : NavigationResumeSnapshotRenewerFailure(message)

    /** No snapshot was saved. */
    public class NoNavigationResumeSnapshotFailure(message: String) : NavigationResumeSnapshotRenewerFailure(message)
}
