/*
 * ViewModel for a route detail screen, exposing two read-only StateFlows: backendState for loaded
 * data, loading and error, and uiState for bottom-sheet visibility. Construction hooks up error
 * notifications and starts collecting the subscription status and URL from local storage. Callers
 * then call init(routeId) to load the route; saveRoute and favouriteRoute take the id from
 * whatever routeDetail the state holds at that moment, so they rely on a prior load. Each backend
 * action sets isLoading, then clears it on success or failure and records a message on failure.
 * Paged reviews travel separately through reviewItemState.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dralevel.tomtommultibrand.dto.RouteDetail
import com.dralevel.tomtommultibrand.dto.RouteReviewItem
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.network.remote.model.parseErrorMessage
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class RouteDetailsViewModel @Inject constructor(
    private val repository: Repository,
    private val localRepository: LocalRepository,
    val stackNotificationUseCase: StackNotificationUseCase
) : ViewModel() {

    /**
     * Immutable snapshot of screen data; every change goes through MutableStateFlow.update with
     * copy, which retries atomically, so coroutines running at the same time do not lose each
     * other's fields.
     */
    data class BackendState(
        val routeDetail: RouteDetail = RouteDetail(),
        val hasActiveSubscription: Boolean = false,
        val userInfo: UserInfo = UserInfo(),
        val subscriptionUrl: String = "",
        override val isLoading: Boolean = false,
        override val errorMessage: String? = null
    ) : BaseBackendState

    /**
     * Mutable flows stay private and only the asStateFlow views are exposed, so the UI cannot
     * write state.
     */
    private val _backendState = MutableStateFlow(BackendState())
    val backendState = _backendState.asStateFlow()
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    data class UiState(
        val showShareRouteBottomSheet: Boolean = false,
        val showSubscribeBottomSheet: Boolean = false,
    )

    init {
        // When the callback runs, it resets errorMessage to null, so a later failure with the same
        // text still counts as a changed value and the StateFlow emits it.
        notifyError(
            backendState = backendState,
            stackNotificationUseCase = stackNotificationUseCase
        ) {
            _backendState.update { it.copy(errorMessage = null) }
        }
        viewModelScope.launch {
            // Both local flows are collected concurrently. Because each one catches its own error,
            // one failing flow ends only its own collection while the other keeps updating.
            awaitAll(
                async {
                    localRepository.getSubscriptionStatus()
                        .catch {
                            _backendState.update { state ->
                                state.copy(errorMessage = it.message)
                            }
                        }
                        .collect { status ->
                            _backendState.update { state ->
                                state.copy(hasActiveSubscription = status)
                            }
                        }
                },
                async {
                    localRepository.getSubscriptionUrl()
                        .catch {
                            _backendState.update { state ->
                                state.copy(errorMessage = it.message)
                            }
                        }
                        .collect { url ->
                            _backendState.update { state ->
                                state.copy(subscriptionUrl = url ?: "")
                            }
                        }
                }
            )
        }
    }

    fun init(routeId: String) = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        // The Result is handled by exactly one branch: failure keeps the old routeDetail and
        // stores the raw exception message.
        repository.getRouteDetail(routeId)
            .onFailure { throwable ->
                _backendState.update {
                    it.copy(isLoading = false, errorMessage = throwable.message)
                }
            }
            .onSuccess { routeItem ->
                _backendState.update { it.copy(routeDetail = routeItem, isLoading = false) }
            }
    }

    fun onFollow(
        username: String,
        result: () -> Unit
    ) = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        repository.followUser(username)
            .onFailure { throwable ->
                _backendState.update {
                    // Follow errors go through parseErrorMessage instead of the raw exception
                    // message used by init, saveRoute and favouriteRoute.
                    it.copy(isLoading = false, errorMessage = parseErrorMessage(throwable))
                }
            }
            .onSuccess { follow ->
                _backendState.update { it.copy(isLoading = false) }
                // The caller's callback runs only on success, after isLoading has already been
                // cleared; it is never called on failure.
                result.invoke()
            }
    }

    fun onUnFollow(
        username: String,
        result: () -> Unit
    ) = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        repository.unFollowUser(username)
            .onFailure { throwable ->
                _backendState.update {
                    it.copy(isLoading = false, errorMessage = parseErrorMessage(throwable))
                }
            }
            .onSuccess { unfollow ->
                _backendState.update { it.copy(isLoading = false) }
                // Same contract as onFollow: the callback is skipped on failure, and only the
                // loading flag and error change.
                result.invoke()
            }
    }

    fun saveRoute() = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        // The id is read when the coroutine runs, so it reflects the most recently loaded
        // routeDetail.
        val routeId = backendState.value.routeDetail.id
        repository.saveRoute(routeId)
            .onFailure { throwable ->
                _backendState.update { it.copy(isLoading = false, errorMessage = throwable.message) }
            }
            .onSuccess { routeItem ->
                _backendState.update { it.copy(routeDetail = routeItem, isLoading = false) }
            }
    }

    fun getCurrentUser() = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        // The success branch is chained before the failure branch here, but only one branch of the
        // Result runs, so the order has no effect.
        repository.getUserInfo()
            .onSuccess { user ->
                _backendState.update { it.copy(userInfo = user, isLoading = false) }
            }
            .onFailure { throwable ->
                _backendState.update {
                    it.copy(isLoading = false, errorMessage = parseErrorMessage(throwable))
                }
            }
    }

    fun favouriteRoute() = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        val routeId = backendState.value.routeDetail.id
        repository.favouriteRoute(routeId)
            .onFailure { throwable ->
                _backendState.update { it.copy(isLoading = false, errorMessage = throwable.message) }
            }
            .onSuccess { routeItem ->
                _backendState.update { it.copy(routeDetail = routeItem, isLoading = false) }
            }
    }

    /**
     * Starts as empty paging data, so collectors have a value before the first fetch.
     */
    private val _reviewItemState = MutableStateFlow<PagingData<RouteReviewItem>>(
        PagingData.empty()
    )
    val reviewItemState = _reviewItemState.asStateFlow()

    /**
     * Holds the collector from the latest fetchRouteReviews call, so the next call can cancel it.
     */
    private var reviewsJob: Job? = null

    /**
     * Each call cancels the previous collector. cachedIn keeps the loaded pages in the collector's
     * scope. An error is only logged and ends the stream, so the last pages emitted stay in
     * reviewItemState.
     */
    fun fetchRouteReviews(routeId: String) = viewModelScope.launch {
        // distinctUntilChanged drops a repeated emission of an equal PagingData before it is
        // cached and published.
        repository
            .getRouteReviews(routeId)
            .catch { cause ->
                Timber.e(cause, "Error getting benefits")
            }
            .distinctUntilChanged()
            .cachedIn(this)
            .collect { pagingData ->
                _reviewItemState.value = pagingData
            }
    }.also { job -> reviewsJob?.cancel(); reviewsJob = job }

    fun updateShareRouteBottomSheetVisibility(visible: Boolean) {
        // Only flips the flag in uiState; backendState and the repository are untouched.
        _uiState.update { it.copy(showShareRouteBottomSheet = visible) }
    }

    fun updateSubscribeBottomSheetVisibility(visible: Boolean) {
        // Independent of the share flag, so both sheets can be marked visible at once.
        _uiState.update { it.copy(showSubscribeBottomSheet = visible) }
    }
}
