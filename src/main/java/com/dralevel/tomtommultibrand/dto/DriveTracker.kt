/*
 * Room table row for one recorded location sample of a drive; all samples of one drive share its
 * driveId.
 */
package com.dralevel.tomtommultibrand.dto

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The driveId index serves queries that select one drive's samples.
 */
@Entity(
    tableName = DRIVE_TRACKER_TABLE_NAME,
    indices = [Index(value = ["driveId"])])
data class DriveTracker(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val driveId: String,
    val speed: Double,
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long,
    val altitude: Float,
)
