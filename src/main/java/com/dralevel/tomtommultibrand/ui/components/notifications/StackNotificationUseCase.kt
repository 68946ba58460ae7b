package com.dralevel.tomtommultibrand.ui.components.notifications

import com.dralevel.tomtommultibrand.ui.components.notifications.interfaces.GenericNotificationAlert
import com.dralevel.tomtommultibrand.ui.components.notifications.interfaces.SafetyLocation
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class StackNotificationUseCase @Inject constructor() : CustomNotificationManager {

    // Keeps track of the notifications that have been shown and dismissed by user. Prevent show again.
    private val notificationsDismissed: MutableList<GenericNotificationAlert> = mutableListOf()


    // Changes what UI is showing
    // The UI is listening for elements added to this list
    private val _notificationListFlow =
        MutableStateFlow<List<GenericNotificationAlert>>(listOf())
    override fun getNotificationListFlow(): StateFlow<List<GenericNotificationAlert>> =
        _notificationListFlow.asStateFlow()

    // The notification currently shown, taken from the head (first) of _notificationListFlow
    private val _notification: MutableStateFlow<GenericNotificationAlert?> = MutableStateFlow(null)
    override fun getNotification(): StateFlow<GenericNotificationAlert?> = _notification.asStateFlow()

    override fun addNotification(notification: GenericNotificationAlert) {

        // Checks if the notification is already in the list, if it is, don't add it
        // BUT, we should fire the notification
        if (getNotificationListFlow().value.any { existingNotification ->
                existingNotification is SafetyLocation &&
                        notification is SafetyLocation &&
                        existingNotification.safetyLocationElement.safetyLocation.startLocation == notification.safetyLocationElement.safetyLocation.startLocation
            }) {
            // Only SafetyLocation pairs with equal startLocation count as duplicates. Any other
            // alert type is always appended, even if an equal one is queued.
            fireNotification()
            return
        }

        Timber.tag("NotificationStack").d("Adding notification: $notification")
        // Adds the notification to the stack
        this._notificationListFlow.update {
            val mutableList = it.toMutableList()
            mutableList.add(notification)
            // First insertion or stack size is 1, sort not necessary
            if (mutableList.size > 1)
                // Highest priority first. sortWith is stable, so equal priorities keep arrival
                // order: adding priority 3 to [3, 1] gives [old 3, new 3, 1].
                mutableList.sortWith { a, b -> b.priority.compareTo(a.priority) }
            mutableList
        }

        fireNotification()
    }

    override fun removeNotification() {
        Timber.tag("NotificationStack").d("Removing notification")

        // Remember a dismissed safety location notification so it is not shown again
        val notification: GenericNotificationAlert? = getNotification().value

        if (notification is SafetyLocation) {
            // Only SafetyLocation alerts are remembered. contains() later matches them by
            // equals().
            notificationsDismissed.add(notification)
        }

        // Remove the current notification from the stack
        _notificationListFlow.update {
            if (it.isNotEmpty())
                it.toMutableList().also { list ->
                    val index = list.indexOfFirst { queued -> queued === notification }
                    list.removeAt(if (index >= 0) index else 0)
                }
            else
                it
        }

        // Remove notification from top of the stack
        _notification.update {
            null
        }

        // Add notification to top of the stack
        fireNotification()
    }

    /**
     * Never replaces a shown notification. A higher-priority arrival only reorders the list and
     * waits for removeNotification.
     */
    private fun fireNotification() {
        // Add notification to top of the stack
        if (_notification.value == null && _notificationListFlow.value.isNotEmpty()) {
            // A dismissed head is dropped from the stack and the next entry is fired instead.
            if (notificationsDismissed.contains(_notificationListFlow.value.first())
            ) {
                _notificationListFlow.update { it.drop(1) }
                fireNotification()
                return
            }
            Timber.tag("NotificationStack")
                .d("Firing notification (addNotification): ${_notificationListFlow.value.first()}")
            _notification.value = _notificationListFlow.value.first()
        }
    }

    /**
     * Clearing notificationsDismissed lets previously dismissed safety locations show again.
     */
    fun reset() {
        Timber.tag("NotificationStack").d("Resetting notification stack")
        _notificationListFlow.value = mutableListOf()
        _notification.value = null
        notificationsDismissed.clear()
    }

}
