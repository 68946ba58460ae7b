/*
 * Shows the group drive alert as content that runs inside an animated visibility scope. Each call
 * hands the two stored callbacks to GroupDriveAlertScreen: one shows the group drive view and one
 * closes the alert screen.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.dralevel.tomtommultibrand.ui.screens.navigation.groupdrive.GroupDriveAlertScreen

internal class TomTomNavigationContentGroupDrive(
    private val showGroupDriveView: () -> Unit,
    private val closeGroupAlertScreen: () -> Unit
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The trace start and end checks are paired around the body, so the events are emitted
        // only while a trace is recording.
        if (isTraceInProgress()) {
            traceEventStart(1335255651, changed, -1, "com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.TomTomNavigationContent.<anonymous> (TomTomNavigationScreen.kt:406)")
        }
        // The leading null and the trailing integers are passed as they stand.
        GroupDriveAlertScreen(
            null,
            showGroupDriveView,
            closeGroupAlertScreen,
            composer,
            0,
            1
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
