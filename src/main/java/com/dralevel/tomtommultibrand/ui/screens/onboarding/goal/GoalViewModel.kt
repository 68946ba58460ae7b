/*
 * Holds an onboarding distance goal and sends it to the backend. incDistance and decDistance move
 * the distance in uiState by a fixed step within bounds, and changeDistanceUnit swaps the unit.
 * continueClicked reads both values from uiState to call repository.completeGoal, reporting
 * loading and errors through backendState and setting isGoalSet on success. skipClicked instead
 * records a skipped flag in the onboarding steps held by localRepository.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.goal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GoalViewModel @Inject constructor(
    val repository: Repository,
    val localRepository: LocalRepository
) : ViewModel() {

    data class BackendState(
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState

    data class UiState(
        val distance: Int = 5000,
        val distanceUnit: DistanceUnit = DistanceUnit.KILOMETERS,
        val isGoalSet: Boolean = false
    )

    private val _backendState = MutableStateFlow(BackendState())
    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun resetErrorMessage() {
        _backendState.update {
            it.copy(errorMessage = null)
        }
    }

    // Marks the goal step as skipped in the stored onboarding progress
    fun skipClicked(success: () -> Unit) = viewModelScope.launch {
        // If the steps flow emits nothing, firstOrNull yields null, so nothing is saved and
        // success is never called.
        localRepository.getOnboardingSteps().firstOrNull()?.apply {
            localRepository.saveOnboardingSteps(copy(
                onboardingGoalSet = onboardingGoalSet.copy(
                    skipped = true
                )
            ))
            success()
        }
    }

    fun continueClicked() = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        // Distance and unit are read once here, before the suspending call, so changes made while
        // it runs are not sent.
        val result = repository.completeGoal(
            distance = uiState.value.distance,
            distanceUnit = uiState.value.distanceUnit.value
        )
        if (result.isSuccess) {
            _backendState.value = _backendState.value.copy(isLoading = false)
            _uiState.update { it.copy(isGoalSet = true) }
        } else {
            // The wrapped exception's message becomes errorMessage. If it has no message,
            // errorMessage stays null, so no error shows and isGoalSet stays false.
            _backendState.value = _backendState.value.copy(isLoading = false, errorMessage = result.exceptionOrNull()?.message)
        }
    }

    fun incDistance(): Int {
        var newDistance = uiState.value.distance.plus(DISTANCE_STEP)
        // At 50000, the next step gives 50500, which is clamped back to 50000 and returned.
        if (newDistance > MAX_DISTANCE) {
            newDistance = MAX_DISTANCE
        }
        _uiState.update { it.copy(distance = newDistance) }
        return newDistance
    }

    fun decDistance(): Int {
        var newDistance = uiState.value.distance.minus(DISTANCE_STEP)
        // At 500, the next step gives 0, which is clamped back to 500, so the distance never
        // reaches zero.
        if (newDistance < MIN_DISTANCE) {
            newDistance = MIN_DISTANCE
        }
        _uiState.update { it.copy(distance = newDistance) }
        return newDistance
    }

    fun changeDistanceUnit(distanceUnit: DistanceUnit) {
        _uiState.update {
            it.copy(
                distanceUnit = distanceUnit
            )
        }
    }

    companion object {
        /**
         * Starting from the default 5000, steps of 500 keep the distance a multiple of 500 between
         * 500 and 50000.
         */
        private const val DISTANCE_STEP = 500
        private const val MAX_DISTANCE = 50000
        private const val MIN_DISTANCE = 500
    }

    enum class DistanceUnit(val value: String) {
        /**
         * value is the unit string passed to completeGoal, not the enum name.
         */
        KILOMETERS("km"),
        MILES("mi")
    }

}
