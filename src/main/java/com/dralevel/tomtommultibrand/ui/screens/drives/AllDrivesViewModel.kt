/*
 * Exposes the repository's paged drive summaries to the UI as a StateFlow, and starts collecting
 * them once, when the view model is created. Pages pass through error logging, duplicate filtering
 * and caching in viewModelScope into _drivesState, which drivesState exposes read-only.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.repository.Repository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber

class AllDrivesViewModel @Inject constructor(
    val repository: Repository
) : ViewModel() {

    /**
     * Starts as PagingData.empty(), so collectors get a value before the first page arrives.
     */
    private val _drivesState: MutableStateFlow<PagingData<DriveSummary>> =
        MutableStateFlow(PagingData.empty())
    val drivesState: StateFlow<PagingData<DriveSummary>> = _drivesState.asStateFlow()

    init {
        viewModelScope.launch {
            // A caught error is logged and ends the flow without emitting anything, so drivesState
            // keeps its last data; cachedIn lets the paging data be collected again while the view
            // model lives.
            repository.getPagedDriveSummary()
                .catch { error -> Timber.e(error, "Error getting drives") }
                .distinctUntilChanged()
                .cachedIn(viewModelScope)
                .collect { data -> _drivesState.value = data }
        }
    }
}
