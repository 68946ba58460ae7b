/*
 * Starts the signed-in app and checks that the work it enqueues at start is built and run by the
 * app's own worker factory. It waits for the onboarding reset work to finish successfully. It then
 * leaves one point of an in-progress drive in local storage and runs the cleanup work, which must
 * succeed and mark the drive completed on the backend.
 */
package com.dralevel.tomtommultibrand.workers

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dralevel.tomtommultibrand.di.RoomModule
import com.dralevel.tomtommultibrand.dto.DriveTracker
import com.dralevel.tomtommultibrand.ui.screens.SignedInApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The work the app enqueues at its start runs through the Hilt worker factory that MyApplication hands
 * WorkManager: the onboarding reset and the upload of what an earlier drive left.
 */
@RunWith(RobolectricTestRunner::class)
class AppWorkerFactoryTest {
    @Test
    fun theStartsWorkIsBuiltByTheAppsWorkerFactory() {
        val app = SignedInApp()
        // The work is found by its tag, the worker's class name, and must be the only such work;
        // the wait ends once it has finished.
        val reset = app.await("reset work") {
            WorkManager.getInstance(app.context).getWorkInfosByTag(ResetOnboardingFlagsWorker::class.java.name).get()
                .singleOrNull()?.takeIf { it.state.isFinished }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, reset.state)

        // A separate RoomModule repository writes to the drive store that the cleanup work reads.
        val storage = RoomModule().providesDriveTrackerRepository(app.context)
        val drive = app.call { createDrive("", "In Progress") }
        runBlocking {
            // Clearing first leaves this drive as the only leftover.
            storage.clearDriveTrackers()
            storage.insertDriveTracker(DriveTracker(driveId = drive.id, speed = 30.0, latitude = 51.5, longitude = -0.12, timestamp = 1_700_000_000_000, altitude = 0f))
        }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), app.runEnqueued(CleanupDriveWorker::class.java).map { it.state })
        assertEquals("Completed", app.call { getDriveSummaryDetail(drive.id) }.status)
    }
}
