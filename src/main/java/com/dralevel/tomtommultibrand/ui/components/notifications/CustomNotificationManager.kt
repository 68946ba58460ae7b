/*
 * Contract for a notification stack: add alerts, observe the current alert and the full list as
 * flows, and remove the current one.
 */
package com.dralevel.tomtommultibrand.ui.components.notifications

import com.dralevel.tomtommultibrand.ui.components.notifications.interfaces.GenericNotificationAlert
import kotlinx.coroutines.flow.Flow

interface CustomNotificationManager {

    fun addNotification(notification: GenericNotificationAlert)

    fun getNotification(): Flow<GenericNotificationAlert?>

    fun getNotificationListFlow(): Flow<List<GenericNotificationAlert>>

    fun removeNotification()
}
