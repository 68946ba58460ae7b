// Stand-in for a missing part of the SDK: the log tag of the navigation resume snapshot.
package com.obsatro.sdk.navigation.navigationresumesnapshot

import kotlin.reflect.KClass

/**
 * Holds the tag that resume snapshot messages are logged under.
 */
internal object ResumeSnapshotLog {
    val TAG: KClass<NavigationResumeSnapshot> = NavigationResumeSnapshot::class
}
