/*
 * Holds the state of the onboarding interests screen in one StateFlow and turns each user action
 * into a copied state. Toggling items, typing the free-text "other" interest and opening or
 * closing the bottom sheet only change BackendState. continueClicked uploads the selected keys
 * plus the text, and on success marks the interests step completed in the locally stored
 * onboarding steps. skipClicked marks that step as skipped instead. Upload failures are written to
 * errorMessage, and the init hook passes a callback that clears it.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.interests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InterestsViewModel @Inject constructor(
    private val repository: Repository,
    private val localRepository: LocalRepository,
    private val stackNotificationUseCase: StackNotificationUseCase,
) : ViewModel() {

    /**
     * Every change goes through update with copy, so collectors always receive a new immutable
     * snapshot rather than a mutated one.
     */
    private val _backendState = MutableStateFlow(BackendState())
    val backendState = _backendState.asStateFlow()

    init {
        // The callback clears errorMessage, so an error that has already been shown does not stay
        // in state.
        notifyError( backendState = backendState, stackNotificationUseCase = stackNotificationUseCase) {
            _backendState.update { it.copy(errorMessage = null) }
        }
    }

    fun onInterestClicked(interest: InterestItem) {
        _backendState.update {
            it.copy(
                interests = it.interests.map { item ->
                    if (item == interest) {
                        item.copy(isSelected =interest.isSelected.not())
                    } else item
                }
            )
        }
    }

    fun skipClicked(success: () -> Unit) = viewModelScope.launch {
        // If no onboarding steps are stored, nothing is saved and success is never invoked.
        localRepository.getOnboardingSteps().firstOrNull()?.let { reduxState ->
            reduxState.copy(
                onboardingInterestsComplete = reduxState.onboardingInterestsComplete.copy(
                    skipped = true,
                ),
            ).also { newState ->
                localRepository.saveOnboardingSteps(newState)
            }
            success()
        }
    }

    fun continueClicked(success: () -> Unit) = viewModelScope.launch {
        // Only selected interests with a real key are sent; free text goes separately
        val selectedInterests = _backendState.value.interests.filter { it.isSelected && it.key.isNotBlank() }.map { it.key }
        // isLoading is set to true before the suspend call and is reset on both the failure and
        // the success branch.
        _backendState.update { it.copy(isLoading = true) }
        repository.uploadInterests(
            selectedInterests = selectedInterests,
            otherInterest = _backendState.value.otherInterests
        ).onFailure {e->
            _backendState.update { it.copy(isLoading = false, errorMessage = e.message) }
        }.onSuccess{
            _backendState.update { it.copy(isLoading = false) }
            // updateLocalOnboarding starts its own coroutine, so success runs without waiting for
            // the local save to finish.
            updateLocalOnboarding()
            success()
        }
    }

    /**
     * Sets completed and clears skipped, so a successful upload overrides an earlier skip.
     */
    private fun updateLocalOnboarding() = viewModelScope.launch {
        localRepository.getOnboardingSteps().firstOrNull()?.let { reduxState ->
            reduxState.copy(
                onboardingInterestsComplete = reduxState.onboardingInterestsComplete.copy(
                    completed = true,
                    skipped = false
                ),
            ).also { newState ->
                localRepository.saveOnboardingSteps(newState)
            }
        }
    }

    fun resetErrorMessage() {
        _backendState.update { it.copy(errorMessage = null) }
    }

    /**
     * Flips the current value, so the same call both opens and closes the sheet.
     */
    fun otherClicked() {
        _backendState.update {
            it.copy(
                showBottomSheet = !it.showBottomSheet
            )
        }
    }

    data class BackendState(
        val interests: List<InterestItem> = INTERESTS_LIST,
        val otherInterests: String = "",
        val showBottomSheet: Boolean = false,
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null,
    ) : BaseBackendState

    companion object {

        /**
         * List order sets the display order. The last entry's empty key is how the other methods
         * recognise the free-text option.
         */
        val INTERESTS_LIST = listOf(
            InterestItem(R.string.interests_item_1, R.drawable.ic_mivia_interest_find_friend, false, "INTEREST_FIND_FRIENDS"),
            InterestItem(R.string.interests_item_2, R.drawable.ic_mivia_nav_events_bold, false, "INTEREST_ATTEND_EVENTS"),
            InterestItem(R.string.interests_item_3, R.drawable.ic_mivia_routes_my_routes, false, "INTEREST_DISCOVER_EPIC_ROADS"),
            InterestItem(R.string.interests_item_4, R.drawable.baseline_location_on_24, false, "INTEREST_DISCOVER_EPIC_POIS"),
            InterestItem(R.string.interests_item_5, R.drawable.ic_mivia_interest_roadtrip, false, "INTEREST_PLAN_ROAD_TRIPS"),
            InterestItem(R.string.interests_item_6, R.drawable.ic_mivia_interest_group_drives, false, "INTEREST_ORGANISE_GROUP_DRIVES"),
            InterestItem(R.string.interests_item_7, R.drawable.ic_mivia_interest_lock, false, "INTEREST_UNLOCK_MEMBER_BENEFITS"),
            InterestItem(R.string.interests_item_8, R.drawable.ic_mivia_interest_other, false, ""),
        )

    }

    fun onOtherInterestChanged(value: String) {
        _backendState.update {
            val newInterest = it.interests.map { item ->
                if (item.key.isEmpty()) {
                    // The "other" entry follows the text. Typing "a" selects it and clearing the
                    // field to "" deselects it, but a lone space still counts as non-empty.
                    item.copy(isSelected = value.isNotEmpty())
                } else item
            }
            it.copy(
                interests = newInterest,
                otherInterests = value
            )
        }
    }
}
