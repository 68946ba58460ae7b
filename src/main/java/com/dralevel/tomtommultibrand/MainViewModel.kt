package com.dralevel.tomtommultibrand

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.repository.LocalRepository
import com.dralevel.tomtommultibrand.repository.LoginManager
import com.dralevel.tomtommultibrand.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class MainViewModel @Inject constructor(
    private val repository: Repository,
    private val localRepository: LocalRepository,
    private val loginManager: LoginManager
) : ViewModel() {

    /**
     * Each time a user logs in, the backend's enums (the filter, interest and vehicle options the
     * screens read) are fetched and stored on the device. A failure keeps the stored ones.
     */
    init {
        viewModelScope.launch {
            loginManager.userState
                .map { it.isUserLogin && it.token.isNotBlank() }
                .distinctUntilChanged()
                .filter { it }
                .collect {
                    repository.enums()
                        .onSuccess { enums -> localRepository.saveEnums(enums) }
                        .onFailure { Timber.e(it, "Failed loading enums") }
                }
        }
    }
}
