/*
 * Four hazard alert kinds share one sealed interface, so code that receives a
 * GenericNotificationAlert can branch on the kind while reading the same icon, title, description,
 * countdown and priority fields.
 */
package com.dralevel.tomtommultibrand.ui.components.notifications.interfaces

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Being sealed keeps its implementations inside this package and module, so the compiler can check
 * a when over them for exhaustiveness.
 */
sealed interface HorizonHazards : GenericNotificationAlert {
    companion object {
        /**
         * Thirty seconds, the default countdown for every variant unless the caller passes its
         * own.
         */
        private val COUNT_DOWN_TIMER = 30.toDuration(DurationUnit.SECONDS)
    }

    data class TrafficHazards(
        override val icon: Int,
        override val title: String,
        override val description: String,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0,
    ) : HorizonHazards
    data class RoadHazards(
        override val icon: Int,
        override val title: String,
        override val description: String,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0,
    ) : HorizonHazards
    data class WeatherHazards(
        override val icon: Int,
        override val title: String,
        override val description: String,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0,
    ) : HorizonHazards
    /**
     * Holds the same fields and defaults as the other three variants, with priority defaulting to
     * 0.
     */
    data class GenericHazards(
        override val icon: Int,
        override val title: String,
        override val description: String,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0,
    ) : HorizonHazards
}
