package com.obsatro.sdk.location.extended

import kotlin.jvm.JvmInline

/**
 * Represents an event relating to a location status change.
 */
@JvmInline
value class LocationStatusEvent private constructor(val value: Int) {
    /**
     * Each non-zero event has its own bit, so no two values overlap. None is 0 and has no bits
     * set.
     */
    companion object {
        /**
         * No event, same status.
         */
        val None = LocationStatusEvent(0x0)

        /**
         * GNSS location valid.
         */
        val GnssLocationValid = LocationStatusEvent(0x1)

        /**
         * GNSS location used.
         */
        val GnssLocationUsed = LocationStatusEvent(0x2)

        /**
         * First GNSS position acquired while moving.
         */
        val FirstPositionAcquiredWhileMoving = LocationStatusEvent(0x100)

        /**
         * Network location valid.
         */
        val NetworkLocationValid = LocationStatusEvent(0x10000000)

        /**
         * Network location used.
         */
        val NetworkLocationUsed = LocationStatusEvent(0x20000000)
    }
}
