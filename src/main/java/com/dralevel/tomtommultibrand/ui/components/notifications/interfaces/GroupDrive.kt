/*
 * Six alert kinds share one sealed type, and each is a data class that carries the generic alert
 * fields. Each kind defaults its countdown to the same thirty seconds and its priority to zero, so
 * callers need only pass icon, title and description. Because the type is sealed, a when over
 * these kinds can be exhaustive without an else branch.
 */
package com.dralevel.tomtommultibrand.ui.components.notifications.interfaces

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

sealed interface GroupDrive: GenericNotificationAlert {
    companion object {
        /**
         * The companion holds this one default, so changing it changes the countdown default of
         * all six kinds together.
         */
        private val COUNT_DOWN_TIMER = 30.toDuration(DurationUnit.SECONDS)
    }

    /**
     * The kinds differ only by type. Equal field values in two different kinds still compare
     * unequal, because data class equality also checks the class.
     */
    data class AccidentAhead(
        override val icon: Int,
        override val title: String,
        override val description: String,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0
    ): GroupDrive

    data class Problem(
        override val icon: Int,
        override val title: String,
        override val description: String,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0
    ): GroupDrive

    data class PoliceAhead(
        override val icon: Int,
        override val title: String,
        override val description: String,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0
    ): GroupDrive

    data class NeedFuel(
        override val icon: Int,
        override val title: String,
        override val description: String,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0
    ): GroupDrive

    data class NeedToStop(
        override val icon: Int,
        override val title: String,
        override val description: String,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0
    ): GroupDrive

    data class FallingBehind(
        override val icon: Int,
        override val title: String,
        override val description: String,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0
    ): GroupDrive
}
