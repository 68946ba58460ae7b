/*
 * Builds the default resume snapshot renewer and connects it to the given navigation and options.
 * It also gives the renewer file-backed storage whose failure events are timestamped by a
 * system-clock time provider.
 */
package com.obsatro.sdk.navigation.resumesnapshotrenewer

import android.content.Context
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.TomTomNavigation

internal object NavigationResumeSnapshotRenewerFactory {
    private val TAG = NavigationResumeSnapshotRenewerFactory::class

    fun create(
        context: Context,
        options: NavigationResumeSnapshotRenewerOptions,
        tomTomNavigation: TomTomNavigation
    ): NavigationResumeSnapshotRenewer {
        Logger.i(TAG) { "SDK Info: Creating NavigationResumeSnapshotRenewer." }
        // Each call creates new storage and a new time provider. Because the file name is fixed,
        // renewers built from the same context still share one snapshot file.
        return DefaultNavigationResumeSnapshotRenewer(
            options = options,
            tomTomNavigation = tomTomNavigation,
            storage = DefaultNavigationResumeSnapshotStorage(context, SystemClockTimeProvider())
        )
    }
}
