/*
 * Tests CompleteDriveViewModel against the local drive-tracker database and the backend
 * replacement. Photo references are inserted into Room through RoomModule's repository. The view
 * model's calls are then made in the order CompleteDriveScreen makes them: setDriveId,
 * getPhotoReferences, getDriveSummary. Completion uploads the photos and completes the drive.
 * Results are checked both in the backend (drive status, gallery, stored media) and in the view
 * model state (photo references, pending reviews, loading and sheet flags).
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive

import com.dralevel.tomtommultibrand.di.RoomModule
import com.dralevel.tomtommultibrand.dto.DriveTrackerPhotoReference
import com.dralevel.tomtommultibrand.ui.screens.SignedInApp
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.backend.Backend

/** A finished drive's photos are uploaded or removed, and the drive is completed with them as its gallery. */
@RunWith(RobolectricTestRunner::class)
class CompleteDriveViewModelTest {
    @Test
    fun photosAreUploadedOrRemovedAndTheDriveIsCompletedWithItsGallery() {
        val app = SignedInApp()
        // The test relies on this repository writing to the same database the app's view model
        // reads, so rows inserted here reach the model.
        val storage = RoomModule().providesDriveTrackerRepository(app.context)
        val drive = app.call { createDrive("seed-route-cheddar", "In Progress") }
        runBlocking {
            for (name in listOf("a", "b", "c")) {
                // The files differ only in their last byte, the name's character, so the three
                // uploads are distinct.
                val photo = File(app.context.filesDir, "$name.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, name[0].code.toByte())) }
                storage.insertPhotoReference(DriveTrackerPhotoReference(driveId = drive.id, photoReference = photo.path))
            }
        }
        // As CompleteDriveScreen starts.
        val model = app.viewModel<CompleteDriveViewModel>()
        model.setDriveId(drive.id)
        model.getPhotoReferences(drive.id)
        model.getDriveSummary(drive.id)
        fun photos() = model.backendState.value.photoReferences
        app.await("photos") { photos().takeIf { it.size == 3 } }
        app.await("summary") { model.backendState.value.driveSummary.id.takeIf { it == drive.id } }

        // A photo removed before completion is left out of the upload, so the gallery ends with 2
        // images.
        model.onRemovePhoto(photos()[0].id)
        app.await("removal") { photos().takeIf { it.size == 2 } }
        model.onCompleteDrive(drive.id)
        app.await("completion") { model.backendState.value.takeIf { it.showReviewSuccessBottomSheet } }

        // After completion every remaining reference carries a mediaId; !! fails the test if one
        // is missing.
        val mediaIds = photos().map { it.mediaId!! }
        val completed = app.call { getDriveSummaryDetail(drive.id) }
        assertEquals("Completed", completed.status)
        assertEquals(2, completed.galleryImages.size)
        // The only drive pending review is the one just completed, listed under its seeded route's
        // title.
        assertEquals(listOf("Cheddar Gorge loop"), model.backendState.value.pendingDriveReviews.map { it.name })
        assertFalse(model.backendState.value.isCompleteDriveLoading)

        // An uploaded photo is removed from the backend too.
        model.onRemovePhoto(photos()[0].id)
        app.await("uploaded photo's removal") { photos().takeIf { it.size == 1 } }
        // Removing a photo that was already uploaded also deletes its media entry from the backend
        // store.
        assertFalse(Backend.store().media.containsKey(mediaIds[0]))
    }

    @Test
    fun aPhotoThatCannotBeUploadedLeavesTheDriveOpen() {
        val app = SignedInApp()
        val storage = RoomModule().providesDriveTrackerRepository(app.context)
        val drive = app.call { createDrive("", "In Progress") }
        // "/gone.jpg" names no existing file, so its upload fails.
        runBlocking { storage.insertPhotoReference(DriveTrackerPhotoReference(driveId = drive.id, photoReference = "/gone.jpg")) }
        val model = app.viewModel<CompleteDriveViewModel>()

        // Collection starts before completion, so the error emitted later is not missed.
        val errors = app.errorsShownBy(model.stackNotificationUseCase)
        model.onCompleteDrive(drive.id)
        val shown = app.await("error") { errors.firstOrNull() }

        assertEquals("Failed to upload all photos.", shown.description)
        assertFalse(model.backendState.value.showReviewSuccessBottomSheet)
        // The drive is still In Progress: a failed upload stops completion before the drive is
        // completed on the backend.
        assertEquals("In Progress", app.call { getDriveSummaryDetail(drive.id) }.status)
    }

    /** A drive pending review, tapped in the success sheet, opens with its own photos. */
    @Test
    fun aPendingDriveOpenedAfterCompletionShowsItsOwnPhotos() {
        val app = SignedInApp()
        val storage = RoomModule().providesDriveTrackerRepository(app.context)
        val earlier = app.call { createDrive("seed-route-cheddar", "In Progress") }
        // The earlier drive is completed with no photos, so it is pending review; its photo
        // reference is added only afterwards.
        app.call { completeDrive(earlier.id, "COMPLETE_DRIVE", emptyList(), emptyList(), null, null) }
        runBlocking { storage.insertPhotoReference(DriveTrackerPhotoReference(driveId = earlier.id, photoReference = "/earlier.jpg")) }
        val drive = app.call { createDrive("seed-route-cheddar", "In Progress") }
        val model = app.viewModel<CompleteDriveViewModel>()
        model.setDriveId(drive.id)
        model.getPhotoReferences(drive.id)
        model.onCompleteDrive(drive.id)
        // Two pending reviews are expected: the earlier drive and this one.
        app.await("completion") { model.backendState.value.pendingDriveReviews.takeIf { it.size == 2 } }

        // Opening the earlier drive must replace the photo list with that drive's own references.
        model.cleanUpPhotosAndFetchNewDriveData(earlier.id)
        app.await("earlier drive") { model.backendState.value.driveSummary.id.takeIf { it == earlier.id } }
        // The extra idle gives any late load for the other drive time to arrive before the check.
        app.idle(5)
        assertEquals(listOf("/earlier.jpg"), model.backendState.value.photoReferences.map { it.photoReference })
    }
}
