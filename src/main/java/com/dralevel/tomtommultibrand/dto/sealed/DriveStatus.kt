/*
 * Converts the three drive statuses to display strings and back; InProgress maps to "In Progress"
 * with a space, and any unrecognised string parses to null.
 */
package com.dralevel.tomtommultibrand.dto.sealed

sealed interface DriveStatus {
    data object Planned : DriveStatus
    data object InProgress : DriveStatus
    data object Completed : DriveStatus

    fun toValue(status: DriveStatus): String {
        return when (status) {
            Planned -> "Planned"
            InProgress -> "In Progress"
            Completed -> "Completed"
        }
    }

    fun String.toDriveStatus(): DriveStatus? {
        return when (this) {
            "Planned" -> Planned
            "In Progress" -> InProgress
            "Completed" -> Completed
            else -> null
        }
    }
}
