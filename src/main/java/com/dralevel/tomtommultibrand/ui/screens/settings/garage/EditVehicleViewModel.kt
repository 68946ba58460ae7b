/*
 * Holds the state for a screen that adds, edits or deletes a garage vehicle and manages that
 * vehicle's photos. Two flows are exposed: backendState carries enums, loading and error flags,
 * the delete sheet toggle, the cover image and the gallery list, while uiState holds only the
 * image slot a capture is meant for. Photos are uploaded one at a time through uploadImage, which
 * writes the returned media into the cover or gallery state. addVehicle and updateVehicle then
 * copy those images onto the vehicle before sending it. When editing, setImageData should run
 * first so the saved vehicle keeps its existing photos.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.dto.Enums
import com.dralevel.tomtommultibrand.dto.Media
import com.dralevel.tomtommultibrand.dto.MediaUploadPayload
import com.dralevel.tomtommultibrand.dto.RouteDetailImages
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.dto.sealed.UpdateImage
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.network.remote.model.parseErrorMessage
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every repository call below sets isLoading before it starts and clears it on both success and
 * failure. A failure stores a parsed message in errorMessage, which the notifyError hookup in init
 * reacts to.
 */
class EditVehicleViewModel @Inject constructor(val repository: Repository, val localRepository: LocalRepository, val stackNotificationUseCase: StackNotificationUseCase) :
    ViewModel() {

    private val _backendState = MutableStateFlow(BackendState())
    val backendState = _backendState.asStateFlow()

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    init {
        // The reset lambda sets errorMessage back to null after it is shown. Without it, a
        // StateFlow would not emit again for a second failure with the same text, because equal
        // values are dropped.
        notifyError(
            backendState,
            stackNotificationUseCase,
            resetErrorMessage = { _backendState.update { it.copy(errorMessage = null) } })

        viewModelScope.launch {
            _backendState.update {
                it.copy(
                    isLoading = true
                )
            }
            // The collect runs for the ViewModel's lifetime. Each emission replaces enums and
            // clears isLoading, while isLoading is set to true only once, before the first
            // emission.
            localRepository.getEnums().collect { enums ->
                _backendState.update {
                    it.copy(
                        enums = enums,
                        isLoading = false
                    )
                }
            }
        }
    }

    /**
     * Seeds the cover and gallery from an existing vehicle. Without this call, updateVehicle would
     * send a default RouteDetailImages and an empty list, replacing the vehicle's photos.
     */
    fun setImageData(vehicle: Vehicle) {
        _backendState.update {
            it.copy(
                coverImage = vehicle.mainPhoto,
                images = vehicle.images
            )
        }
    }

    fun updateDisplayCameraPreview(state: UpdateImage) {
        _uiState.update { it.copy(updateImage = state) }
    }

    fun onDeleteClick() {
        // Toggles rather than sets, so two quick calls leave the sheet as it was.
        _backendState.update { it.copy(showDeleteBottomSheet = !it.showDeleteBottomSheet) }
    }

    // actions
    data class BackendState(
        val enums: Enums = Enums(),
        val showDeleteBottomSheet: Boolean = false,
        val coverImage: RouteDetailImages = RouteDetailImages(),
        val images: List<RouteDetailImages> = emptyList(),
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null,
    ) : BaseBackendState

    /**
     * Uses the current snapshot of backendState, discarding whatever mainPhoto and images the
     * passed vehicle carried.
     */
    private fun updateVehicleWithMediaIds(vehicle: Vehicle): Vehicle {
        val images = _backendState.value.images
        return vehicle.copy(
            mainPhoto = _backendState.value.coverImage,
            images = images
        )
    }

    /**
     * placeholder and thumbnail both take thumbUrl, and the new cover replaces the previous one
     * outright.
     */
    private fun updateCoverImage(media: Media) {
        val image = RouteDetailImages(
            id = media.id,
            placeholder = media.thumbUrl,
            thumbnail = media.thumbUrl,
            image = media.mainUrl
        )
        _backendState.update { it.copy(coverImage = image) }
    }

    /**
     * Appends without checking ids, so adding the same media twice leaves two gallery entries with
     * that id.
     */
    private fun updateImages(media: Media) {
        val image = RouteDetailImages(
            id = media.id,
            placeholder = media.thumbUrl,
            thumbnail = media.thumbUrl,
            image = media.mainUrl
        )
        _backendState.update { it.copy(images = it.images + image) }
    }

    /**
     * result runs only on success, and its Boolean return is ignored. On failure the caller learns
     * of the problem only through errorMessage, and createdVehicle is not kept.
     */
    fun addVehicle(vehicle: Vehicle, result: () -> Boolean): Job =
        viewModelScope.launch {
            val vehicle = updateVehicleWithMediaIds(vehicle)
            _backendState.update { it.copy(isLoading = true) }
            repository.addVehicle(vehicle)
                .onSuccess { createdVehicle ->
                    _backendState.update { it.copy(isLoading = false) }
                    result()
                }
                .onFailure { error ->
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = parseErrorMessage(error)
                        )
                    }
                }
        }

    /**
     * Same flow as addVehicle, with the same image merge. A vehicle that was never passed through
     * setImageData is saved with empty images.
     */
    fun updateVehicle(vehicle: Vehicle, result: () -> Boolean): Job =
        viewModelScope.launch {
            val vehicle = updateVehicleWithMediaIds(vehicle)
            _backendState.update { it.copy(isLoading = true) }
            repository.updateVehicle(vehicle)
                .onSuccess { updatedVehicle ->
                    _backendState.update { it.copy(isLoading = false) }
                    result()
                }
                .onFailure { error ->
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = parseErrorMessage(error)
                        )
                    }
                }
        }

    /**
     * result receives the repository's Boolean on success and is never called on failure.
     */
    fun deleteVehicle(vehicleId: String, result: (Boolean) -> Unit): Job =
        viewModelScope.launch {
            _backendState.update { it.copy(isLoading = true) }
            repository.deleteVehicle(vehicleId)
                .onSuccess { deleteActionSuccessful ->
                    _backendState.update { it.copy(isLoading = false) }
                    result(deleteActionSuccessful)
                }
                .onFailure { error ->
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = parseErrorMessage(error)
                        )
                    }
                }
        }


    /**
     * The gallery entry is removed only after the server delete succeeds, and every entry with a
     * matching id is dropped. The cover image is left untouched even if it has the same id.
     */
    fun deleteImage(mediaId: String): Job =
        viewModelScope.launch {
            _backendState.update { it.copy(isLoading = true) }
            repository.deleteMedia(mediaId)
                .onSuccess { updatedVehicle ->
                    _backendState.update {
                        it.copy(
                            images = it.images.filterNot { media -> media.id == mediaId },
                            isLoading = false,
                            errorMessage = null
                        )
                    }
                }
                .onFailure { error ->
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = parseErrorMessage(error)
                        )
                    }
                }
        }


    /**
     * The upload target is fixed by state at call time, not read from uiState. For None and
     * ProfileImage the upload succeeds but nothing is stored, so that media is not referenced by
     * any vehicle that is saved later.
     */
    fun uploadImage(image: String, state: UpdateImage): Job =
        viewModelScope.launch {
            val mediaUpload = MediaUploadPayload(image)
            _backendState.update { it.copy(isLoading = true) }
            repository.uploadMedia(mediaUpload)
                .onSuccess { media ->
                    _backendState.update { it.copy(isLoading = false) }
                    when (state) {
                        UpdateImage.CoverImage -> {
                            updateCoverImage(media = media)
                        }

                        UpdateImage.Image -> {
                            updateImages(media = media)
                        }

                        UpdateImage.None -> {

                        }

                        UpdateImage.ProfileImage -> {

                        }
                    }
                }
                .onFailure { error ->
                    _backendState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = parseErrorMessage(error)
                        )
                    }
                }
        }

    /**
     * Only selects which upload branch a caller passes. None is the default before any capture.
     */
    data class UiState(val updateImage: UpdateImage = UpdateImage.None)

}
