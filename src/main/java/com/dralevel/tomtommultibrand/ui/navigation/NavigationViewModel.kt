/*
 * Schedules a one-time drive cleanup job when the view model is created, and passes notification
 * removal through to the stack notification use case. The injected constraints decide when the
 * queued job may run.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dralevel.tomtommultibrand.repository.LoginManager
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.workers.CleanupDriveWorker
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.launch

class NavigationViewModel @Inject constructor(
    private val workManager: WorkManager,
    private val constraints: Constraints,
    val loginManager: LoginManager,
    val stackNotificationUseCase: StackNotificationUseCase
) : ViewModel() {

    init {
        viewModelScope.launch {
            // Failed runs are retried with exponential backoff starting from ten seconds.
            val cleaningUpBuilder = OneTimeWorkRequest.Builder(CleanupDriveWorker::class.java)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofSeconds(10))
                .build()
            // Each new view model instance enqueues another request, since this is plain enqueue
            // rather than unique work.
            workManager.enqueue(cleaningUpBuilder)
        }
    }

    fun removeNotification() {
        stackNotificationUseCase.removeNotification()
    }
}
