/*
 * Implements the repository by passing each call straight to the DAO it is given, with no caching,
 * threading or checks of its own. Flows come back from Room unchanged, so collectors still get new
 * results whenever a table changes. Callers that depend only on the interface can have another
 * data source placed behind it without changing them.
 */
package com.dralevel.tomtommultibrand.room

import com.dralevel.tomtommultibrand.dto.DriveTracker
import com.dralevel.tomtommultibrand.dto.DriveTrackerPhotoReference
import kotlinx.coroutines.flow.Flow

class DriveTrackerRepositoryImpl(private val driveTrackerDao: DriveTrackerDao) : DriveTrackerRepository {
    /**
     * Retrieve all items from the the given data source.
     */
    override fun getDriveTrackersStream(): Flow<List<DriveTracker>> =
        driveTrackerDao.getItems()

    /**
     * Returns the rows for one drive, in no set order, since the DAO query does not sort them.
     */
    override fun getDriveTrackersStream(driveId: String): Flow<List<DriveTracker>> =
        driveTrackerDao.getItems(driveId)

    /**
     * Clear data from the data source.
     */
    override suspend fun clearDriveTrackers() = driveTrackerDao.clearTable()

    /**
     * Insert item in the data source
     */
    override suspend fun insertDriveTracker(item: DriveTracker) =
        driveTrackerDao.insert(item)

    /**
     * Delete item from the data source
     */
    override suspend fun deleteDriveTracker(item: DriveTracker) =
        driveTrackerDao.delete(item)

    /**
     * Update item in the data source
     */
    override suspend fun updateDriveTracker(item: DriveTracker) =
        driveTrackerDao.update(item)

    /**
     * A reference whose key already exists is silently skipped because of the DAO's IGNORE
     * strategy.
     */
    override suspend fun insertPhotoReference(photoReference: DriveTrackerPhotoReference) =
        driveTrackerDao.insertPhotoReference(photoReference)

    /**
     * The return type is inferred from the DAO, so it stays Flow<List<DriveTrackerPhotoReference>>
     * as the interface declares.
     */
    override fun getPhotoReferencesByDriveId(driveId: String) =
        driveTrackerDao.getPhotoReferencesByDriveId(driveId)

    /**
     * Nothing checks that photoReferenceId exists, so a missing id is silently ignored.
     */
    override suspend fun updatePhotoReferenceMediaId(photoReferenceId: Int, mediaId: String) =
        driveTrackerDao.updatePhotoReferenceMediaId(photoReferenceId, mediaId)

    override suspend fun deletePhotoReferenceById(photoId: Int) =
        driveTrackerDao.deletePhotoReferenceById(photoId)

    override suspend fun getPhotoReferenceById(photoId: Int) =
        driveTrackerDao.getPhotoReferenceById(photoId)

    /**
     * Leaves the drive's tracker rows in place and removes only its photo references.
     */
    override suspend fun deleteAllPhotoReferencesByDriveId(driveId: String) =
        driveTrackerDao.deleteAllPhotoReferencesByDriveId(driveId)
    }
