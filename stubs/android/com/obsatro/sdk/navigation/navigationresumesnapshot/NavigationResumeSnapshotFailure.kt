// Stand-in for a missing part of the SDK: why no navigation resume snapshot could be taken.
package com.obsatro.sdk.navigation.navigationresumesnapshot

/**
 * A failure to take a [NavigationResumeSnapshot], with its [message].
 */
public sealed class NavigationResumeSnapshotFailure(public val message: String) {
    /** Navigation runs without an active route, so there is nothing to resume. */
    public class NoActiveRouteFailure(message: String) : NavigationResumeSnapshotFailure(message)

    override fun toString(): String = "${javaClass.simpleName}(message=$message)"
}
