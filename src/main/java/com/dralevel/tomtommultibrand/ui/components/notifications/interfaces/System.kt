/*
 * Models system-level alerts shown by the notification components as a sealed family of three data
 * classes, each filling the GenericNotificationAlert fields. Every variant needs an icon id, a
 * title and a description, and gets a five-second countdown and priority 0 unless the caller
 * passes others.
 */
package com.dralevel.tomtommultibrand.ui.components.notifications.interfaces

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Being sealed, a `when` over System can cover Error, Gps and Network exhaustively without an else
 * branch.
 */
sealed interface System : GenericNotificationAlert {
    data class Error(
        override val icon: Int,
        override val title: String,
        override val description: String,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0
    ) : System

    data class Gps(
        override val icon: Int,
        override val title: String,
        override val description: String,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0
    ) : System

    data class Network(
        override val icon: Int,
        override val title: String,
        override val description: String,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0
    ): System

    companion object {
        /**
         * Shared default for every variant's countdown, so changing it here shifts all three at
         * once.
         */
        private val COUNT_DOWN_TIMER = 5.toDuration(DurationUnit.SECONDS)
    }
}
