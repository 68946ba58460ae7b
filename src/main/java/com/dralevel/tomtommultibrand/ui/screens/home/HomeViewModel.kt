/*
 * Keeps the home screen's state in two flows: backend data (user, home info, drive summaries,
 * error message, loading flag) and a UI flag for the subscribe bottom sheet. On creation it marks
 * loading, registers error notification, then fetches home info and drive summaries in parallel.
 * Each result or failure message is written into the backend state, and loading is cleared once
 * both requests finish. getMeEndpoint separately loads the user and merges server completion flags
 * with locally stored skip flags for onboarding, saving the merge before publishing it.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.dto.HomeInfo
import com.dralevel.tomtommultibrand.dto.Me
import com.dralevel.tomtommultibrand.dto.Onboarding
import com.dralevel.tomtommultibrand.dto.OnboardingStepState
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeViewModel @Inject constructor(
    private val repository: Repository,
    private val localRepository: LocalRepository,
    private val stackNotificationUseCase: StackNotificationUseCase
) : ViewModel() {

    private val _backendState = MutableStateFlow(BackendState())
    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        // Loading is set before the coroutine starts, so observers see it before any request
        // result.
        _backendState.update { currentState ->
            currentState.copy(isLoading = true)
        }
        // The callback handed to notifyError resets errorMessage to null; when it runs depends on
        // notifyError.
        notifyError(backendState, stackNotificationUseCase) {
            _backendState.update { state ->
                state.copy(errorMessage = null)
            }
        }

        viewModelScope.launch {
            // Both requests run concurrently and awaitAll waits for both. If both fail, whichever
            // failure is written last overwrites the other's errorMessage.
            awaitAll(
                async {
                    repository.getHomeInfo()
                        .onFailure { error ->
                            _backendState.update { state ->
                                state.copy(errorMessage = error.message)
                            }
                        }.onSuccess { homeInfo ->
                            _backendState.update { state ->
                                state.copy(homeInfo = homeInfo)
                            }
                            // Subscription status and URL are stored locally only on success; on
                            // failure the previously stored values stay as they are.
                            localRepository.setSubscriptionStatus(homeInfo.hasActiveSubscription)
                            localRepository.setSubscriptionUrl(homeInfo.subscriptionUrl)
                        }
                },
                async {
                    repository.getDriveSummary()
                        .onSuccess { driveSummary ->
                            _backendState.update { state ->
                                state.copy(driveSummary = driveSummary)
                            }
                        }.onFailure { error ->
                            _backendState.update { state ->
                                state.copy(errorMessage = error.message)
                            }
                        }
                }
            )

            // Runs after both requests have finished, whether they succeeded or failed.
            _backendState.update { state ->
                state.copy(isLoading = false)
            }
        }
    }

    fun updateBottomSheetState(
        showBottomSheet: Boolean
    ) {
        // Only the bottom-sheet flag changes; the rest of UiState is kept by copy.
        _uiState.update { state ->
            state.copy(showSubscribeBottomSheet = showBottomSheet)
        }
    }

    /**
     * Returns the launched Job, so a caller can wait for or cancel the update.
     */
    fun getMeEndpoint() = viewModelScope.launch {
        // On failure the message is recorded and the coroutine returns without touching onboarding
        // or local storage.
        val me = repository.me().getOrElse { e ->
            _backendState.update { it.copy(errorMessage = e.message) }
            return@launch
        }

        // Retry until the state is replaced without a concurrent change in between
        while (true) {
            val currentValue = _backendState.value
            // Reads one snapshot of the stored steps; if none is emitted, every skipped flag falls
            // back to false.
            val storedOnboardingSteps = localRepository.getOnboardingSteps().firstOrNull()

            // completed comes from the server and skipped from local storage, with missing values
            // as false. For example, if the server marks the vehicle step completed and storage
            // marks the goal step skipped, the result is vehicleAdded(true, false) and
            // goalSet(false, true).
            val onboardingSteps = Onboarding(
                onboardingIntroductionComplete = OnboardingStepState(
                    completed = me.onboarding?.onboardingIntroductionComplete?.completed ?: false,
                    skipped = storedOnboardingSteps?.onboardingIntroductionComplete?.skipped ?: false
                ),
                onboardingGettingStartedComplete = OnboardingStepState(
                    completed = me.onboarding?.onboardingGettingStartedComplete?.completed ?: false,
                    skipped = storedOnboardingSteps?.onboardingGettingStartedComplete?.skipped ?: false
                ),
                onboardingInterestsComplete = OnboardingStepState(
                    completed = me.onboarding?.onboardingInterestsComplete?.completed ?: false,
                    skipped = storedOnboardingSteps?.onboardingInterestsComplete?.skipped ?: false
                ),
                onboardingVehicleAdded = OnboardingStepState(
                    completed = me.onboarding?.onboardingVehicleAdded?.completed ?: false,
                    skipped = storedOnboardingSteps?.onboardingVehicleAdded?.skipped ?: false
                ),
                onboardingGoalSet = OnboardingStepState(
                    completed = me.onboarding?.onboardingGoalSet?.completed ?: false,
                    skipped = storedOnboardingSteps?.onboardingGoalSet?.skipped ?: false
                )
            )

            // Saved on every pass of the loop, including retries, before the state flow is
            // updated.
            localRepository.saveOnboardingSteps(onboardingSteps)
            Timber.d("Getting the latest onboarding state: \n$onboardingSteps")

            // Succeeds only if the state still equals the snapshot read at the top of the loop. If
            // another update, such as home info arriving, landed in between, the loop re-reads and
            // rebuilds.
            val success = _backendState.compareAndSet(
                currentValue,
                currentValue.copy(me = me.copy(onboarding = onboardingSteps))
            )

            if (success) break
        }
    }

    /**
     * Carries errorMessage and isLoading through BaseBackendState, which notifyError is given via
     * backendState.
     */
    data class BackendState(
        val me: Me = Me(),
        val homeInfo: HomeInfo = HomeInfo(),
        val driveSummary: List<DriveSummary> = emptyList(),
        override val errorMessage: String? = null,
        override val isLoading: Boolean = false
    ) : BaseBackendState

    data class UiState(
        val showSubscribeBottomSheet: Boolean = false
    )
}
