/*
 * Stores map-matched fixes and photo references through the DriveTrackerRepository that RoomModule
 * provides, then reads them back by drive id. fix wraps one GeoLocation as both the matched and
 * the raw location, varying only speed and time. toDriveTracker turns that into a row of the named
 * drive.
 */
package com.dralevel.tomtommultibrand.room

import androidx.test.core.app.ApplicationProvider
import com.dralevel.tomtommultibrand.di.RoomModule
import com.dralevel.tomtommultibrand.dto.DriveTrackerPhotoReference
import com.dralevel.tomtommultibrand.dto.toDriveTracker
import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Ratio
import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult
import com.obsatro.sdk.navigation.mapmatching.MatchedLocation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The drive's storage: while driving, each map-matched fix becomes a drive_trackers row of the drive, and each photo a
 * drive_tracker_photo_references row that later gets its media id.
 */
@RunWith(RobolectricTestRunner::class)
class DriveTrackerStorageTest {
    private val storage = RoomModule().providesDriveTrackerRepository(ApplicationProvider.getApplicationContext())

    private fun fix(speed: Speed?, time: Long): MapMatchingResult {
        val location = GeoLocation(GeoPoint(51.5, -0.12), speed = speed, altitude = Distance.meters(12), time = time)
        return MapMatchingResult(MatchedLocation(location, 1, Ratio.percent(100), true, Angle.ZERO), location)
    }

    @Test
    fun aDrivesMapMatchedFixesAndPhotosAreStoredUnderItsId() = runBlocking {
        // Clearing first means the all-drives check below sees only the three rows inserted here.
        storage.clearDriveTrackers()
        storage.insertDriveTracker(fix(Speed.kilometersPerHour(100), 1_000).toDriveTracker("drive-a"))
        storage.insertDriveTracker(fix(null, 2_000).toDriveTracker("drive-a"))
        storage.insertDriveTracker(fix(Speed.kilometersPerHour(50), 3_000).toDriveTracker("drive-b"))

        val rows = storage.getDriveTrackersStream("drive-a").first().sortedBy { it.timestamp }
        // Speed is kept in miles per hour; a fix without one is stored as 0.
        assertEquals(listOf(62.14, 0.0), rows.map { Math.round(it.speed * 100) / 100.0 })
        assertEquals(listOf(12f, 12f), rows.map { it.altitude })
        // With no drive id the stream returns the rows of every drive, drive-b's included, and
        // they are expected newest timestamp first.
        assertEquals(listOf(3_000L, 2_000L, 1_000L), storage.getDriveTrackersStream().first().map { it.timestamp })

        storage.insertPhotoReference(DriveTrackerPhotoReference(driveId = "drive-a", photoReference = "photo.jpg"))
        val photo = storage.getPhotoReferencesByDriveId("drive-a").first().single()
        // The reference is read back first to learn its generated id, which the media id update
        // then targets.
        storage.updatePhotoReferenceMediaId(photo.id, "media-1")
        assertEquals(photo.copy(mediaId = "media-1"), storage.getPhotoReferenceById(photo.id))
    }
}
