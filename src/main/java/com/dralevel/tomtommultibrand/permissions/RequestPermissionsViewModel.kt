/*
 * Exposes the stored flag that says whether to show the permission rationale, and writes new
 * values back through the local repository. Writes run in viewModelScope, so a pending write is
 * cancelled when the view model is cleared.
 */
package com.dralevel.tomtommultibrand.permissions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.repository.LocalRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class RequestPermissionsViewModel @Inject constructor(private val localRepository: LocalRepository) :
    ViewModel() {
    /**
     * Collection starts at once, and the flow reports true until the repository emits its first
     * value.
     */
    val showRationale: StateFlow<Boolean> = localRepository.showPermissionRationale().stateIn(
        viewModelScope, SharingStarted.Eagerly, true
    )

    fun setPermissionRationale(value: Boolean) {
        viewModelScope.launch {
            localRepository.setPermissionRationale(value)
        }
    }
}
