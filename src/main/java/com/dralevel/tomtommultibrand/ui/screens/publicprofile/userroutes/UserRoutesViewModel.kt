/*
 * Exposes the state behind a list of one user's routes as two StateFlows: a BackendState holding
 * routes, a loading flag and an error message, and a PagingData stream of RouteInfo. getUserRoutes
 * collects the repository's paged routes for a username and writes each PagingData into
 * userRoutesState. The init block hands backendState and the notification use case to notifyError,
 * along with a callback that clears the error message.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.userroutes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dralevel.tomtommultibrand.dto.RouteInfo
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

class UserRoutesViewModel @Inject constructor(
    val repository: Repository,
    val localRepository: LocalRepository,
    val stackNotificationUseCase: StackNotificationUseCase,
) : ViewModel() {
    data class BackendState(
        val routes: List<RouteInfo>,
        override val isLoading: Boolean,
        override val errorMessage: String?,
    ) : BaseBackendState {
        /**
         * Initial state: an empty routes list, not loading and no error message.
         */
        constructor() : this(emptyList(), false, null)

    }

    private val _backendState = MutableStateFlow(BackendState())
    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

    /**
     * Starts with empty PagingData so collectors get a value before getUserRoutes is first called.
     */
    private val _userRoutesState = MutableStateFlow(PagingData.empty<RouteInfo>())
    val userRoutesState: StateFlow<PagingData<RouteInfo>> = _userRoutesState.asStateFlow()

    /**
     * Holds the latest collector so that the next getUserRoutes call can cancel it.
     */
    private var userRoutesJob: Job? = null

    init {
        notifyError(
            backendState,
            stackNotificationUseCase
        ) {
            // copy resets only errorMessage and keeps routes and isLoading as they were.
            _backendState.update { backendState -> backendState.copy(errorMessage = null) }
        }
    }

    /**
     * Each call launches a new collector and cancels the previous one. cachedIn keeps the loaded
     * pages in the collector's scope. If the repository flow throws, catch only logs it, and
     * userRoutesState keeps the last PagingData it received.
     */
    fun getUserRoutes(username: String) = viewModelScope.launch {
            repository.userRoutes(username)
                .catch { e -> Timber.e(e, "Error getting benefits") }
                .distinctUntilChanged()
                .cachedIn(this)
                .collect { pagingData ->
                    _userRoutesState.value = pagingData
                }
        }.also { job -> userRoutesJob?.cancel(); userRoutesJob = job }

    }
