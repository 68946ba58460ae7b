package com.obsatro.sdk.navigation.common

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.road.RoadProperties
import com.obsatro.sdk.logging.logger.Logger
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Utility class to calculate distances to cover a specified duration on roads.
 */
class AnnouncementDistanceCalculator {
    /**
     * Calculates distance for duration given the provided [RoadProperties].
     *
     * @param road [RoadProperties] to calculate distance for.
     * @param duration Time period to calculate distance for.
     *
     * @return [Distance].
     */
    fun calculateDistance(
        road: RoadProperties?,
        duration: Duration,
    ): Distance {
        val speed = getSpeed(road)
        Logger.d(TAG) { "Road speed: $speed duration: $duration road: $road" }
        // Scaling by milliseconds keeps sub-second precision. For example, 50 km/h is about 13.89
        // m/s, so 3 s gives about 41.7 m.
        return Distance.meters(
            speed.inMetersPerSecond * duration.inWholeMilliseconds
                .toDouble() / ONE_SECOND.inWholeMilliseconds,
        )
    }

    private fun getSpeed(road: RoadProperties?): Speed {
        // A null road counts as neither urban nor freeway, so it falls back to the rural speed.
        val isUrban = road?.isUrbanArea ?: false
        // Functional road classes 0 and 1 count as freeway.
        val isFreeway =
            (road?.functionalRoadClass?.let { it <= 1 } ?: false)
        // Urban is checked first, so an urban road of class 0 or 1 still uses 50 km/h.
        return when {
            isUrban -> URBAN_SPEED
            isFreeway -> MOTOR_WAY_SPEED
            else -> RURAL_SPEED
        }
    }

    companion object {
        private const val TAG = "AnnouncementDistanceCalculator"

        /**
         * Speed assumed on urban roads.
         */
        private val URBAN_SPEED = Speed.kilometersPerHour(50)

        /**
         * Speed assumed on motorways.
         */
        private val MOTOR_WAY_SPEED = Speed.kilometersPerHour(120)

        /**
         * Speed assumed on rural roads.
         */
        private val RURAL_SPEED = Speed.kilometersPerHour(80)

        /**
         * Motor Way functional class 0.
         */
        const val MOTOR_WAY_FUNCTIONAL_CLASS_0 = 0

        /**
         * Motor Way functional class 1.
         */
        const val MOTOR_WAY_FUNCTIONAL_CLASS_1 = 1

        private val ONE_SECOND = 1.toDuration(DurationUnit.SECONDS)
    }
}
