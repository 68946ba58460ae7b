/*
 * Models safety-location alerts as a closed set of notification variants, each carrying the
 * navigation element that raised it plus the display fields GenericNotificationAlert requires. All
 * four variants share the same defaults, so they differ only by type, and because the interface is
 * sealed a `when` over SafetyLocation can be exhaustive.
 */
package com.dralevel.tomtommultibrand.ui.components.notifications.interfaces

import com.dralevel.tomtommultibrand.R
import com.obsatro.sdk.navigation.horizon.elements.safetylocation.SafetyLocationElement
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

sealed interface SafetyLocation : GenericNotificationAlert {
    /**
     * Each variant exposes its source element, so handlers can read it without casting to a
     * concrete variant.
     */
    val safetyLocationElement: SafetyLocationElement

    companion object {
        /**
         * Private to the companion but still visible to the nested variants; each countdown
         * defaults to 30 seconds unless the caller passes another.
         */
        private val COUNT_DOWN_TIMER = 30.seconds
    }

    /**
     * Only the element and title are required; the other fields default to an empty description,
     * the shared camera icon and priority 0.
     */
    data class SpeedEnforcementZones(
        override val safetyLocationElement: SafetyLocationElement,
        override val title: String,
        override val description: String = "",
        override val icon: Int = R.drawable.ic_mivia_camera_speed,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0,
    ) : SafetyLocation

    data class RedLightCameras(
        override val safetyLocationElement: SafetyLocationElement,
        override val title: String,
        override val description: String = "",
        override val icon: Int = R.drawable.ic_mivia_camera_speed,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0,
    ) : SafetyLocation

    data class FixedSpeedCameras(
        override val safetyLocationElement: SafetyLocationElement,
        override val title: String,
        override val description: String = "",
        override val icon: Int = R.drawable.ic_mivia_camera_speed,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0,
    ) : SafetyLocation

    data class MobileSpeedCameras(
        override val safetyLocationElement: SafetyLocationElement,
        override val title: String,
        override val description: String = "",
        override val icon: Int = R.drawable.ic_mivia_camera_speed,
        override val countdown: Duration = COUNT_DOWN_TIMER,
        override val priority: Int = 0,
    ) : SafetyLocation
}
