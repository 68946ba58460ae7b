/*
 * Holds the getting-started screen state in a single StateFlow that the UI observes and changes
 * through small update functions. Creating the view model starts a fetch of the current user. Form
 * input and alert-preference toggles are kept in gettingStartedInfo. continueClicked copies the
 * form fields and the newsletter flag into that info, sends it to the backend, and on success
 * records the step as completed in local storage. skipClicked records the step as skipped without
 * contacting the backend. Both then run the caller's callback.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.started

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.dto.AlertPreference
import com.dralevel.tomtommultibrand.dto.GettingStartedInfo
import com.dralevel.tomtommultibrand.dto.Me
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class GettingStartedViewModel @Inject constructor(
    val repository: Repository,
    val localRepository: LocalRepository
) : ViewModel() {

    /**
     * The no-argument constructor gives the starting state: an empty user and empty info,
     * newsletter subscription on, not loading and no error.
     */
    data class BackendState(
        val me: Me,
        val gettingStartedInfo: GettingStartedInfo,
        val isSubscribeNewsletter: Boolean,
        override val isLoading: Boolean,
        override val errorMessage: String?
    ) : BaseBackendState {
        constructor() : this(Me(), GettingStartedInfo(), true, false, null)
    }

    /**
     * Every update goes through this private flow. The UI only sees the read-only backendState.
     */
    private val _backendState: MutableStateFlow<BackendState> = MutableStateFlow(BackendState())
    val backendState = _backendState.asStateFlow()


    // region - FUNCTIONS
    init {
        getMeEndpoint()
    }

    fun updateSubscribeNewletter(isChecked: Boolean) {
        _backendState.update { it.copy(isSubscribeNewsletter = isChecked) }
    }

    /**
     * Flips isSelected on every list item that equals the tapped preference under ==, and leaves
     * the others unchanged. For example, tapping a preference with isSelected false sets the
     * matching item to true.
     */
    fun onPreferenceClick(preference: AlertPreference) {
        _backendState.update {
            it.copy(
                gettingStartedInfo = it.gettingStartedInfo.copy(
                    alertPreferences = it.gettingStartedInfo.alertPreferences.map { item ->
                        val isSelect = item == preference
                        if (isSelect) {
                            item.copy(isSelected = !preference.isSelected)
                        } else {
                            item
                        }
                    }
                )
            )
        }
    }

    /**
     * Returns the launched Job. The newsletter flag comes from the state at call time, so toggles
     * made with updateSubscribeNewletter beforehand are included.
     */
    fun continueClicked(fullName: String, location: String, dob: String, success: () -> Unit) =
        viewModelScope.launch {
            // The form values must be written into the state first, because the request built
            // below reads gettingStartedInfo back from the state.
            _backendState.update {
                it.copy(
                    gettingStartedInfo = it.gettingStartedInfo.copy(
                        fullName = fullName,
                        dateOfBirth = dob,
                        location = location,
                        newsletterSubscription = backendState.value.isSubscribeNewsletter
                    ),
                    isLoading = true
                )
            }
            val result = repository.completeGettingStarted(backendState.value.gettingStartedInfo)
            result.onSuccess { onboarding ->
                _backendState.value = _backendState.value.copy(isLoading = false)


                // On success the step is marked completed and its skipped flag is cleared. success
                // runs only when stored steps exist; otherwise loading simply ends and nothing
                // else happens.
                localRepository.getOnboardingSteps().firstOrNull()?.let {
                    val onboarding = it.copy(
                        onboardingGettingStartedComplete = it.onboardingGettingStartedComplete.copy(
                            completed = true,
                            skipped = false
                        )
                    )
                    localRepository.saveOnboardingSteps(onboarding)
                    success()
                }
            }
            // Stores the failure message for the UI to show; resetErrorMessage clears it
            // afterwards.
            result.onFailure { error ->
                _backendState.value = _backendState.value.copy(
                    isLoading = false,
                    errorMessage = error.message
                )
            }
        }


    fun resetErrorMessage() {
        _backendState.update { it.copy(errorMessage = null) }
    }

    /**
     * Sets only skipped to true and leaves the step's completed value as it was.
     */
    fun skipClicked(success: () -> Unit) = viewModelScope.launch {
        localRepository.getOnboardingSteps().firstOrNull()?.let {
            val onboarding = it.copy(
                onboardingGettingStartedComplete = it.onboardingGettingStartedComplete.copy(
                    skipped = true
                )
            )
            localRepository.saveOnboardingSteps(onboarding)
            success()
        }
    }

    /**
     * A failed user fetch writes to the same errorMessage field as a failed submit.
     */
    private fun getMeEndpoint() = viewModelScope.launch {
        repository.me().onSuccess { me ->
            _backendState.update { it.copy(me = me) }
        }.onFailure { error ->
            _backendState.update { it.copy(errorMessage = error.message) }
        }
    }
    // endregion
}
