package com.dralevel.tomtommultibrand.room

import com.dralevel.tomtommultibrand.dto.DriveTracker
import com.dralevel.tomtommultibrand.dto.DriveTrackerPhotoReference
import kotlinx.coroutines.flow.Flow

/**
 * Repository that provides insert, update, delete, and retrieve of [DriveTracker] from a given data source.
 */
interface DriveTrackerRepository {
    /**
     * Retrieve all items from the the given data source.
     */
    fun getDriveTrackersStream(): Flow<List<DriveTracker>>

    /**
     * Only trackers whose driveId matches. The Flow emits again after each change.
     */
    fun getDriveTrackersStream(driveId: String): Flow<List<DriveTracker>>

    /**
     * Clear data from the data source.
     */
    suspend fun clearDriveTrackers()

    /**
     * Insert item in the data source
     */
    suspend fun insertDriveTracker(item: DriveTracker)

    /**
     * Delete item from the data source
     */
    suspend fun deleteDriveTracker(item: DriveTracker)

    /**
     * Update item in the data source
     */
    suspend fun updateDriveTracker(item: DriveTracker)

    suspend fun insertPhotoReference(photoReference: DriveTrackerPhotoReference)

    /**
     * Emits an empty list while the drive has no references.
     */
    fun getPhotoReferencesByDriveId(driveId: String): Flow<List<DriveTrackerPhotoReference>>

    /**
     * Sets mediaId on the single reference with this id.
     */
    suspend fun updatePhotoReferenceMediaId(
        photoReferenceId: Int,
        mediaId: String
    )

    suspend fun deletePhotoReferenceById(photoId: Int)

    /**
     * Null if no reference has this id.
     */
    suspend fun getPhotoReferenceById(photoId: Int): DriveTrackerPhotoReference?

    suspend fun deleteAllPhotoReferencesByDriveId(driveId: String)


}
