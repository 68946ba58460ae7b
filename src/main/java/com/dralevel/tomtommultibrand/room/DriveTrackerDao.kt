/*
 * Declares the Room queries over two tables, drive_trackers and drive_tracker_photo_references,
 * both grouped by a driveId column. Read methods return Flow, so Room re-runs the query and emits
 * a fresh result whenever its table changes. Writes are suspend functions and must be called from
 * a coroutine. Deleting trackers never touches photo references, which have their own delete
 * methods.
 */
package com.dralevel.tomtommultibrand.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dralevel.tomtommultibrand.dto.DriveTracker
import com.dralevel.tomtommultibrand.dto.DriveTrackerPhotoReference
import kotlinx.coroutines.flow.Flow

/**
 * Database access object for DriveTracker database
 */
@Dao
interface DriveTrackerDao {

    /**
     * Newest rows come first because of the descending timestamp sort.
     */
    @Query("SELECT * from drive_trackers ORDER BY timestamp DESC")
    fun getItems(): Flow<List<DriveTracker>>

    @Query("SELECT * from drive_trackers WHERE id = :id")
    fun getItem(id: Int): Flow<DriveTracker>

    /**
     * There is no ORDER BY here, so the order of rows within one drive is not guaranteed to follow
     * time.
     */
    @Query("SELECT * from drive_trackers WHERE driveId = :driveId")
    fun getItems(driveId: String): Flow<List<DriveTracker>>

    /**
     * Removes every tracker row but leaves drive_tracker_photo_references as it is.
     */
    @Query("DELETE FROM drive_trackers")
    suspend fun clearTable()

    // Specify the conflict strategy as IGNORE, when the user tries to add an
    // existing DriveTracker into the database, Room ignores the insert.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(item: DriveTracker)

    /**
     * Room matches the row by primary key, so an item with no matching row changes nothing.
     */
    @Delete
    suspend fun delete(item: DriveTracker)

    @Update
    suspend fun update(item: DriveTracker)


    /**
     * A reference whose primary key already exists is dropped without an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPhotoReference(photoReference: DriveTrackerPhotoReference)

    @Query("SELECT * from drive_tracker_photo_references WHERE driveId = :driveId")
    fun getPhotoReferencesByDriveId(driveId: String): Flow<List<DriveTrackerPhotoReference>>

    /**
     * Changes only the mediaId column; an id with no row updates nothing and raises no error.
     */
    @Query("UPDATE drive_tracker_photo_references SET mediaId = :mediaId WHERE id = :photoReferenceId")
    suspend fun updatePhotoReferenceMediaId(
        photoReferenceId: Int,
        mediaId: String
    )

    @Query("DELETE FROM drive_tracker_photo_references WHERE id = :photoId")
    suspend fun deletePhotoReferenceById(photoId: Int)

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * from drive_tracker_photo_references WHERE id = :photoId")
    suspend fun getPhotoReferenceById(photoId: Int): DriveTrackerPhotoReference?

    @Query("DELETE FROM drive_tracker_photo_references WHERE driveId = :driveId")
    suspend fun deleteAllPhotoReferencesByDriveId(driveId: String)
}
