/*
 * Uploads the tracking records stored locally for one drive to the backend in batches, as a
 * background WorkManager job. Each pass re-reads the drive's trackers, sends up to 1000 of them
 * through repository.updateDrive with an upload-data action, deletes the sent rows on success,
 * reports progress and pauses. The loop ends when no trackers remain, which reports 100 and
 * completed, or when an upload fails, which makes the worker return failure; a thrown exception
 * also returns failure.
 */
package com.dralevel.tomtommultibrand.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.dralevel.tomtommultibrand.dto.sealed.DriveAction
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.room.DriveTrackerRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Hilt injects both repositories, while WorkManager supplies the context and parameters through
 * assisted injection.
 */
@HiltWorker
class UploadDriveWorker @AssistedInject constructor(
    private val repository: Repository,
    private val driveTrackerRepository: DriveTrackerRepository,
    @Assisted context: Context,
    @Assisted params: WorkerParameters
) :
    CoroutineWorker(
        context,
        params,
    ) {
    /**
     * Runs on the IO dispatcher. For example, 2500 trackers upload as 1000, 1000 and 500,
     * reporting 40, 80 and 100; the next read is empty, which sets 100 and completed.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val driveId = inputData.getString(DRIVE_ID_KEY) ?: ""
        var result = Result.success()
        try {
            var isDone = false
            var index = 0
            // This first snapshot only fixes total, the progress denominator; every batch is then
            // re-queried.
            driveTrackerRepository.getDriveTrackersStream(driveId)
                .first()
                .let { trackers ->
                    var total = trackers.size
                    // Upload in batches until no trackers are left for this drive
                    while (!isDone) {
                        // Re-reading instead of slicing the first snapshot works because each
                        // successful batch is deleted, so the first rows returned are still
                        // unsent.
                        val nextDriveTrackers = driveTrackerRepository.getDriveTrackersStream(driveId)
                            .first()
                            .take(TRACKERS_PER_BATCH)
                        // An empty read ends the loop; this also covers a drive with no trackers
                        // at the start, so a total of zero never reaches the division.
                        if (nextDriveTrackers.isEmpty()) {
                            isDone = true
                            Timber.d("No more drives to upload")
                            setProgress(
                                workDataOf(
                                    "progress" to 100,
                                    "completed" to true,
                                ),
                            )
                        } else {
                            repository.updateDrive(
                                driveId,
                                DriveAction.Completed.toValue(DriveAction.UploadData),
                                nextDriveTrackers,
                                emptyList(),
                                null,
                                null,
                            ).also { uploadResult ->
                                uploadResult.onSuccess {
                                    Timber.d("Uploaded ${nextDriveTrackers.size} drive tracking data")
                                    // Rows are deleted only after a successful upload, so a failed
                                    // batch stays stored.
                                    nextDriveTrackers.forEach { trackerToDelete ->
                                        driveTrackerRepository.deleteDriveTracker(
                                            trackerToDelete,
                                        )
                                    }
                                    // index counts the uploaded rows, and the integer division
                                    // yields whole percentages.
                                    index += nextDriveTrackers.size
                                    setProgress(
                                        workDataOf(
                                            "progress" to index * 100 / total,
                                        ),
                                    )
                                    // Waits DELAY_TIMER (5000 ms) before the next batch.
                                    delay(DELAY_TIMER)
                                }.onFailure { error ->
                                    Timber.e("Error uploading drive tracking data: $error")
                                    // A failure stops the loop and leaves the unsent trackers in
                                    // storage.
                                    result = Result.failure()
                                    isDone = true
                                }
                            }
                        }
                    }
                }
        } catch (e: Exception) {
            // Rows already deleted before the exception stay deleted.
            Timber.e("Error processing drive trackers: ${e.message}")
            result = Result.failure()
        }
        result
    }

    /**
     * Sends the Completed action with no tracker data and only logs the outcome; callers are not
     * told of a failure.
     */
    private suspend fun completeDrive(driveId: String) {
        repository.updateDrive(
            driveId,
            DriveAction.Completed.toValue(DriveAction.Completed),
            emptyList(),
            emptyList(),
            null,
            null,
        ).also { result ->
            result.onSuccess { summary ->
                Timber.d("Drive stopped: $summary")
            }.onFailure { error ->
                Timber.e(error, "Error completing drive: ${error.message}")
            }
        }
    }

    companion object {
        val DELAY_TIMER: Long = Duration.ofSeconds(5).toMillis()
        const val TRACKERS_PER_BATCH = 1000
        const val DRIVE_ID_KEY = "driveId"
    }
}
