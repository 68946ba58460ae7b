/*
 * Maps the two drive actions to fixed strings and back; for both cases the two mappings invert
 * each other.
 */
package com.dralevel.tomtommultibrand.dto.sealed

sealed interface DriveAction {
    data object UploadData : DriveAction
    data object Completed : DriveAction

    fun toValue(action: DriveAction): String {
        return when (action) {
            Completed -> "COMPLETE_DRIVE"
            UploadData -> "UPLOAD_DRIVE_DATA"
        }
    }

    /**
     * Any other string, including the same text in another letter case, gives null.
     */
    fun String.toDriveAction(): DriveAction? {
        return when (this) {
            "COMPLETE_DRIVE" -> Completed
            "UPLOAD_DRIVE_DATA" -> UploadData
            else -> null
        }
    }
}
