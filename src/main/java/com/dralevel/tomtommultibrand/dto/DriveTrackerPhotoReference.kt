/*
 * Room row linking a drive, by driveId, to a photo reference and an optional media id.
 */
package com.dralevel.tomtommultibrand.dto

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = DRIVE_TRACKER_PHOTO_REFERENCES_TABLE_NAME,
    indices = [Index(value = ["driveId"])])
data class DriveTrackerPhotoReference(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val driveId: String,
    val photoReference: String,
    val mediaId: String? = null,
)
