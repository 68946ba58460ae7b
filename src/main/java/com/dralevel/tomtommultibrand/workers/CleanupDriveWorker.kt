package com.dralevel.tomtommultibrand.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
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
 * This worker processes all trackers from the database, uploads the drive tracking data
 * of each drive in batches, deletes the uploaded trackers and completes the drives.
 */
@HiltWorker
class CleanupDriveWorker @AssistedInject constructor(
    private val repository: Repository,
    private val driveTrackerRepository: DriveTrackerRepository,
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
) : CoroutineWorker(context, params) {

    companion object {
        const val TRACKERS_PER_BATCH = 150
        val DELAY_TIMER = Duration.ofSeconds(5).toMillis()
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        var result = Result.success()
        try {
            // Repeat while there are trackers left in the database
            while (driveTrackerRepository.getDriveTrackersStream().first().isNotEmpty()) {
                // Take the drive id of the first tracker
                val driveId = driveTrackerRepository.getDriveTrackersStream().first().first().driveId
                // An empty id stops the whole run with failure. Skipping it instead would loop
                // forever, because its tracker is never deleted and stays first.
                if (driveId.isEmpty()) {
                    Timber.w("Drive id is empty, skipping processing")
                    result = Result.failure()
                    break
                }

                Timber.d("Cleaning up drive: $driveId")
                var doContinue = true
                while (doContinue) {
                    // get trackers for this drive id
                    val trackersForDrive = driveTrackerRepository.getDriveTrackersStream(driveId).first()
                    // Uploads in batches of at most 150. For example, 320 trackers go up as 150,
                    // 150 and 20, and the next read is empty.
                    val take = trackersForDrive.take(TRACKERS_PER_BATCH)
                    if (take.isEmpty()) {
                        doContinue = false
                        Timber.d("No more drives to upload")
                    } else {
                        // update drive data
                        val uploadResult = repository.updateDrive(driveId, DriveAction.Completed.toValue(DriveAction.UploadData), take, emptyList(), null, null)
                        // On a failed upload this batch is kept in the database, the failure is
                        // recorded and batching for this drive stops.
                        uploadResult.exceptionOrNull()?.let { throwable ->
                            Timber.e("Error uploading drive tracking data: $throwable")
                            result = Result.failure()
                            doContinue = false
                        } ?: run {
                            Timber.d("Uploaded ${take.size} drive tracking data")
                            // delete the uploaded trackers from the database
                            take.forEach {
                                // Trackers are deleted only after their batch uploads, so the next
                                // read of this drive returns the following batch.
                                driveTrackerRepository.deleteDriveTracker(it)
                            }
                            // Waits 5000 ms between batches.
                            delay(DELAY_TIMER)
                        }
                    }
                }

                // Runs after the batch loop ends, whether or not the uploads succeeded.
                completeDrive(driveId)
                // A failed batch stays stored and would be read first again, so the run ends here.
                if (result is Result.Failure) break
            }
        } catch (e: Exception) {
            // Any exception fails the run. Batches already uploaded and deleted are not restored.
            Timber.e("Error processing drive trackers: ${e.message}")
            result = Result.failure()
        }

        result
    }

    /**
     * Marks a drive as completed
     */
    private suspend fun completeDrive(driveId: String) {
        // update drive state
        val updateDriveResult = repository.updateDrive(driveId, DriveAction.Completed.toValue(DriveAction.Completed), emptyList(), emptyList(), 0, "")
        // A completion failure is only logged and does not change the worker result.
        updateDriveResult.fold(
            onSuccess = { response -> Timber.d("Drive stopped: $response") },
            onFailure = { throwable ->
                Timber.e(throwable,"Error completing drive: ${throwable.message}")
            }
        )
    }
}
