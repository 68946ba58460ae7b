/*
 * Names the Room table that holds drive photo references.
 */
@file:JvmName("DriveTrackerPhotoReferenceKt")

package com.dralevel.tomtommultibrand.dto

internal const val DRIVE_TRACKER_PHOTO_REFERENCES_TABLE_NAME = "drive_tracker_photo_references"
