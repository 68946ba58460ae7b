package com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.DriveTrackerPhotoReference
import com.dralevel.tomtommultibrand.dto.MediaUploadPayload
import com.dralevel.tomtommultibrand.dto.drive.DrivePendingReview
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.dto.sealed.DriveAction
import com.dralevel.tomtommultibrand.extensions.filePathToBase64
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.room.DriveTrackerRepository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import com.dralevel.tomtommultibrand.workers.UploadDriveWorker
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import timber.log.Timber

class CompleteDriveViewModel @Inject constructor(
    val repository: Repository,
    val localRepository: LocalRepository,
    private val workManager: WorkManager,
    private val constraints: Constraints,
    private val driveTrackerRepository: DriveTrackerRepository,
    val stackNotificationUseCase: StackNotificationUseCase
) : ViewModel() {

    private val _backendState = MutableStateFlow(
        BackendState()
    )

    val backendState = _backendState.asStateFlow()

    private var photoReferencesJob: Job? = null

    private var removeUploadObserver: (() -> Unit)? = null

    init {
        // The callback clears errorMessage. Because StateFlow skips equal values, a later error
        // with the same text still counts as a change.
        notifyError(backendState, stackNotificationUseCase) {
            _backendState.update {
                it.copy(errorMessage = null)
            }
        }
        viewModelScope.launch {
            _backendState.update {
                it.copy(
                    imageUrlList = listOf("", "", "")
                )
            }
        }
    }

    /**Sets the drive id in the backend state.
     * @param driveId id of the drive*/
    fun setDriveId(driveId: String) {
        _backendState.update {
            it.copy(driveId = driveId)
        }
    }

    /**Deletes the photo references of the current drive, then switches to the given drive and fetches its summary.*/
    fun cleanUpPhotosAndFetchNewDriveData(driveId: String) = viewModelScope.launch {
        // Read before setDriveId below, so the photo references of the drive being left are the
        // ones deleted, not those of the new drive.
        val currentDriveId = backendState.value.driveId
        driveTrackerRepository.deleteAllPhotoReferencesByDriveId(currentDriveId)
        getPhotoReferences(driveId)
        // This toggles the sheet rather than closing it, so it closes only if it is open when this
        // runs.
        onCompleteDriveClick()
        setDriveId(driveId)
        getDriveSummary(driveId)
    }

    /**Fetches the summary of the drive and stores it in the state.
     * isCompleteDriveLoading is set while the request runs.
     * @param driveId id of the drive*/
    fun getDriveSummary(driveId: String) = viewModelScope.launch {
        _backendState.update {
            it.copy(isCompleteDriveLoading = true)
        }
        repository.getDriveSummaryDetail(driveId)
            .onSuccess { driveSummary ->
                _backendState.update {
                    it.copy(
                        isCompleteDriveLoading = false,
                        driveSummary = driveSummary,
                    )
                }
            }
            .onFailure { error ->
                _backendState.update {
                    it.copy(
                        isCompleteDriveLoading = false,
                        errorMessage = error.message
                    )
                }
            }
    }

    /**Enqueues the drive upload worker and tracks its progress in the state.*/
    fun stopDrive() {
        viewModelScope.launch(Dispatchers.IO) {
            _backendState.update { it.copy(isLoading = true) }
            // Retries apply only when the worker asks for one. The delay doubles from 10 s, giving
            // 10 s, 20 s, 40 s and so on.
            val uploadDriveWorkRequest = OneTimeWorkRequestBuilder<UploadDriveWorker>()
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL, // Exponential backoff
                    Duration.ofSeconds(10) // Start with 10 seconds and exponentially increase
                )
                .setInputData(
                    Data.Builder().apply {
                        // The driveId is read once, at enqueue time. Changing it later does not
                        // affect this request.
                        put(
                            "driveId",
                            backendState.value.driveId
                        )
                    }.build(),
                ).build()

            workManager.enqueue(uploadDriveWorkRequest)
            // LiveData observers must be added on the main thread, so this block leaves the IO
            // dispatcher.
            withContext(Dispatchers.Main) {
                val liveData = workManager.getWorkInfoByIdLiveData(uploadDriveWorkRequest.id)
                // observeForever is used because a ViewModel has no lifecycle owner. The observer
                // removes itself once the work finishes, or once the worker reports "completed" in
                // its progress data, whichever comes first.
                val observer = object : Observer<WorkInfo> {
                    override fun onChanged(value: WorkInfo) {
                        // Read the progress reported by the worker
                        val progress = value.progress.getInt("progress", 0)
                        // This lets loading end as soon as the worker flags completion, without
                        // waiting for WorkInfo to reach a finished state.
                        val completed = value.progress.getBoolean("completed", false)
                        _backendState.update { it.copy(uploadProgress = progress) }

                        // If the work is finished, update the UI and remove the observer
                        if (value.state.isFinished || completed) {
                            _backendState.update { it.copy(isLoading = false) }
                            @Suppress("UNCHECKED_CAST")
                            liveData.removeObserver(this as Observer<in WorkInfo?>)
                        }
                    }
                }
                @Suppress("UNCHECKED_CAST")
                liveData.observeForever(observer as Observer<in WorkInfo?>)
                removeUploadObserver = {
                    @Suppress("UNCHECKED_CAST")
                    liveData.removeObserver(observer as Observer<in WorkInfo?>)
                }
            }
        }
    }

    fun onCompleteDriveClick() {
        // This flips the flag, so two calls leave it unchanged. completeDrive sets it to true
        // outright.
        _backendState.update { it.copy(showReviewSuccessBottomSheet = !it.showReviewSuccessBottomSheet) }
    }

    /**Uploads the photos queued for the drive in parallel and completes the drive once all of them succeeded.
     * A drive without photos is completed straight away; if any upload fails, an error message is set instead.
     */
    fun onCompleteDrive(driveId: String) = viewModelScope.launch {
        val photoReferences = driveTrackerRepository.getPhotoReferencesByDriveId(driveId)
        _backendState.update { it.copy(isCompleteDriveLoading = true) }

        // Only the first emission is taken, so this is a one-off snapshot rather than a live
        // collection.
        val photos = photoReferences.firstOrNull()
        if (photos.isNullOrEmpty()) {
            // completeDrive runs in its own coroutine. isCompleteDriveLoading stays true until
            // that backend call resolves.
            completeDrive(driveId)
            return@launch
        }

        // Upload all photos in parallel and wait for completion
        val uploadJobs = photos.map { photo ->
            async { uploadPhoto(photo) }
        }

        // Wait for all uploads to complete
        val results = uploadJobs.awaitAll()

        // Check if all uploads were successful
        if (results.all { it }) {
            Timber.d("All photos uploaded successfully.")
            // Each call replaces any earlier photo reference collector.
            getPhotoReferences(driveId)
            // completeDrive reads the references again so it picks up the media ids that
            // uploadPhoto just stored.
            completeDrive(driveId)
        } else {
            // The drive is not completed. A retry uploads every photo again, including those that
            // already received a media id.
            _backendState.update { it.copy(isCompleteDriveLoading = false, errorMessage = "Failed to upload all photos.") }
        }
    }

    /**Marks the drive as completed on the backend, attaching the media ids of its photos.
     * @param driveId id of the drive*/
    private fun completeDrive(driveId: String) = viewModelScope.launch {
        // If the flow emits nothing, photoIds is null and the drive is completed with no media
        // ids.
        val photoIds = driveTrackerRepository.getPhotoReferencesByDriveId(driveId).firstOrNull()?.mapNotNull { it.mediaId }
        repository.completeDrive(
            driveId,
            DriveAction.Completed.toValue(DriveAction.Completed),
            emptyList(),
            photoIds.orEmpty(),
            null,
            null
        )
            .onSuccess {
                _backendState.update { backendState ->
                    backendState.copy(
                        showReviewSuccessBottomSheet = true,
                        pendingDriveReviews = it.drivesPendingReview,
                        isCompleteDriveLoading = false
                    )
                }

            }
            .onFailure { error ->
                Timber.e(error, "Error uploading drive tracking data")
                // The errorMessage is set here, so this failure reaches notifyError.
                _backendState.update { backendState -> backendState.copy(isCompleteDriveLoading = false, errorMessage = error.message) }
            }
    }

    /**Uploads the photo as base64 and stores the returned media id on its database reference.
     * @param photoReference the photo reference to upload
     * @return whether the upload succeeded*/
    private suspend fun uploadPhoto(photoReference: DriveTrackerPhotoReference): Boolean =
        photoReference.photoReference.filePathToBase64()
            ?.let { MediaUploadPayload(it) }
            ?.let { repository.uploadMedia(it) }
            ?.onSuccess { media ->
                driveTrackerRepository.updatePhotoReferenceMediaId(photoReference.id, media.id)
            }
            ?.isSuccess ?: false

    /**Removes a photo reference; if the photo was already uploaded, its media is deleted on the backend first.
     * @param photoId the id of the photo reference stored in the database
     * */
    fun onRemovePhoto(photoId: Int) = viewModelScope.launch {
        // An unknown id does nothing.
        val photoReference = driveTrackerRepository.getPhotoReferenceById(photoId) ?: return@launch
        // A photo that was never uploaded has no backend media, so only the local reference is
        // deleted.
        if (photoReference.mediaId.isNullOrEmpty()) {
            driveTrackerRepository.deletePhotoReferenceById(photoId)
            getPhotoReferences(backendState.value.driveId)
            return@launch
        }
        _backendState.update { it.copy(isCompleteDriveLoading = true) }
        // The local reference is deleted only after the backend delete succeeds. On failure it is
        // kept, so removal can be tried again.
        repository.deleteMedia(photoReference.mediaId)
            .onSuccess {
                driveTrackerRepository.deletePhotoReferenceById(photoId)
                getPhotoReferences(backendState.value.driveId)
                _backendState.update { it.copy(isCompleteDriveLoading = false) }
            }
            .onFailure { error ->
                _backendState.update { it.copy(isCompleteDriveLoading = false, errorMessage = error.message) }
                Timber.e(error, "Error remove photo reference")
            }
    }

    /**Collects the photo references stored for the drive into the state.
     * @param driveId id of the drive the photos belong to*/
    fun getPhotoReferences(driveId: String) {
        // Every call cancels the previous collector before starting a new one.
        photoReferencesJob?.cancel()
        photoReferencesJob = viewModelScope.launch {
            driveTrackerRepository.getPhotoReferencesByDriveId(driveId).collect { photoReferences ->
                _backendState.update { it.copy(photoReferences = photoReferences) }
            }
        }
    }

    override fun onCleared() {
        removeUploadObserver?.invoke()
        removeUploadObserver = null
        super.onCleared()
    }

    companion object {
        val DRIVE_SUMMARY_LIST = listOf(
            DriveItem(R.string.complete_drive_distance_title, "000mls"),
            DriveItem(R.string.complete_drive_duration_title, "00hrs 000mins"),
            DriveItem(R.string.complete_drive_average_speed_title, "00mph"),
            DriveItem(R.string.complete_drive_top_speed_title, "00mph"),
            DriveItem(R.string.complete_drive_altitude_low_title, "000mtr"),
            DriveItem(R.string.complete_drive_altitude_high_title, "000mtr")
        )
        val DRIVE_RATING_LIST = listOf(
            DriveItem(R.string.complete_drive_cornering_title, "00"),
            DriveItem(R.string.complete_drive_braking_title, "00"),
            DriveItem(R.string.complete_drive_adrenaline_title, "00"),
            DriveItem(R.string.complete_drive_speed_title, "00")
        )
    }

    /**
     * isLoading tracks the upload worker. isCompleteDriveLoading tracks the summary fetch, drive
     * completion and photo removal.
     */
    data class BackendState(
        val imageUrlList: List<String> = emptyList(),
        val driveSummaryItems: List<DriveItem> = DRIVE_SUMMARY_LIST,
        val driveRatingItems: List<DriveItem> = DRIVE_RATING_LIST,
        val showReviewSuccessBottomSheet: Boolean = false,
        val photoReferences: List<DriveTrackerPhotoReference> = emptyList(),
        val pendingDriveReviews: List<DrivePendingReview> = emptyList(),
        val driveSummary: DriveSummary = DriveSummary(),
        val uploadProgress: Int = 0,
        val driveId: String = "",
        val isCompleteDriveLoading: Boolean = false,
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState
}
