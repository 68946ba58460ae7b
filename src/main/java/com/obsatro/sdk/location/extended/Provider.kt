package com.obsatro.sdk.location.extended

import kotlin.jvm.JvmInline

/**
 * Holds the different types of location providers.
 */
@ExperimentalExtendedLocationApi
@JvmInline
value class Provider private constructor(val value: Int) {
    /**
     * The when compares the wrapped Int, so 0, 1 and 2 print their names and any other value
     * prints Invalid.
     */
    override fun toString(): String = when (this) {
        Gnss -> "Gnss"
        Network -> "Network"
        GnssIns -> "GnssIns"
        else -> "Invalid"
    }

    /**
     * The constructor is private, so these three constants are the only instances this class
     * creates. The numbers are stable identifiers, so changing one changes what toString and
     * equality match.
     */
    companion object {

        /**
         * Purpose:
         * - This is the "classic" GPS or GNSS receiver on the device.
         * - Uses satellite signals to calculate a precise location.
         *
         * Accuracy:
         * - Provides high accuracy (a few meters) in open, unobstructed environments.
         * - In urban canyons or dense tree cover, accuracy can degrade.
         *
         * Power Consumption:
         * - Can consume significant battery since the GPS receiver has to stay active.
         *
         * Availability:
         * - Only works outdoors (or near windows) where there's a clear line of sight
         *   to the satellites in space.
         * - Cannot get a GPS fix indoors.
         */
        val Gnss = Provider(0x0)

        /**
         * Accuracy:
         * - Typically less accurate than GPS, especially in urban environments or large open areas.
         * - If Wi-Fi is available and has strong signal strength, accuracy can be improved, but not
         *   always to the level of GPS.
         * Power Consumption:
         * - Generally lower power consumption compared to GPS.
         */
        val Network = Provider(0x1)

        /**
         * Purpose:
         * - This typically refers to advanced sensor fusion and positioning technology on certain
         *   devices (for instance, usage of Inertial Navigation Systems in high-end smartphones or
         *   specialized navigation devices).
         *
         * Accuracy:
         * - Can improve continuity of positioning data when GPS/network signals are lost (e.g., in tunnels).
         * - The actual availability of “GnssIns” providers depends on specialized hardware/software.
         *
         * Power Consumption:
         * - Varies depending on device capabilities and implementation.
         */
        val GnssIns = Provider(0x2)
    }
}
