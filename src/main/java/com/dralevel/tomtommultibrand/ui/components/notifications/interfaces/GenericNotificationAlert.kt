/*
 * Defines the fields every notification alert carries: icon, texts, countdown and priority.
 */
package com.dralevel.tomtommultibrand.ui.components.notifications.interfaces

import kotlin.time.Duration

sealed interface GenericNotificationAlert {
    val icon: Int
    val title: String
    val description: String
    val countdown: Duration
    val priority: Int
}
