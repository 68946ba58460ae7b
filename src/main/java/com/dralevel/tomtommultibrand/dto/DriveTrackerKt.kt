/*
 * Names the drive-sample table and maps a map-matching result to a DriveTracker row for a given
 * drive.
 */
@file:JvmName("DriveTrackerKt")

package com.dralevel.tomtommultibrand.dto

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult

internal const val DRIVE_TRACKER_TABLE_NAME = "drive_trackers"

/**
 * Speed is stored in miles per hour and altitude in meters as a Float; either one, if missing,
 * becomes zero.
 */
internal fun MapMatchingResult.toDriveTracker(driveId: String) = DriveTracker(
    driveId = driveId,
    speed = this.matchedLocation.location.speed?.inMilesPerHour ?: 0.0,
    latitude = this.matchedLocation.location.position.latitude,
    longitude = this.matchedLocation.location.position.longitude,
    timestamp = this.matchedLocation.location.time,
    altitude = this.matchedLocation.location.altitude?.inMeters?.toFloat() ?: 0f
)
