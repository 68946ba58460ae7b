/*
 * Holds one sampled geographic location: a required position, optional accuracy, course, speed and
 * altitude, a wall-clock time, a time since boot, a provider name and type, and optional extras.
 * The init block checks accuracy and course when the object is built, so every constructor call
 * and every copy is validated. The class is not a data class, so the destructuring operators,
 * copy, equals, hashCode and toString are written out by hand. The destructuring operators and
 * copy are deprecated in favour of reading the properties and calling the constructor.
 */
package com.obsatro.sdk.location

import android.os.Bundle
import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.common.SystemClock

/**
 * A geographical location.
 *
 * @property elapsedRealtimeNanos The elapsed time since boot time when this location was sampled.
 */
public class GeoLocation @JvmOverloads constructor(
    val position: GeoPoint,
    val accuracy: Distance? = null,
    val course: Angle? = null,
    val speed: Speed? = null,
    val altitude: Distance? = null,
    val time: Long = System.currentTimeMillis(),
    val elapsedRealtimeNanos: Long = SystemClock.elapsedRealtimeNanos(),
    val provider: String = DEFAULT_PROVIDER,
    val providerType: LocationProviderType = LocationProviderType.REALTIME,
    val extras: Bundle? = null
) {

    init {
        // A null accuracy skips the check. A negative value, such as a distance of -1, fails
        // require and throws IllegalArgumentException before the object is created.
        require(accuracy == null || accuracy >= Distance.ZERO) { "If specified, accuracy must be non-negative" }
        // Course is checked against the closed range from Angle.ZERO to 360 degrees. A null course
        // is accepted, while a course of -10 degrees throws IllegalArgumentException.
        require(course == null || course in Angle.ZERO..Angle.degrees(360)) { "If specified, course must be non-negative and less than 360 degrees" }
    }

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("position")
    )
    /**
     * Each componentN returns one property in constructor order. This keeps destructuring such as
     * val (position, accuracy) = location compiling, with position first and accuracy second.
     */
    operator fun component1(): GeoPoint = position

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("accuracy")
    )
    operator fun component2(): Distance? = accuracy

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("course")
    )
    operator fun component3(): Angle? = course

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("speed")
    )
    operator fun component4(): Speed? = speed

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("altitude")
    )
    operator fun component5(): Distance? = altitude

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("time")
    )
    operator fun component6(): Long = time

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("elapsedRealtimeNanos")
    )
    /**
     * Returns the boot-relative timestamp, not the wall-clock time that component6 returns.
     * Callers that destructure must keep the two Long values apart.
     */
    operator fun component7(): Long = elapsedRealtimeNanos

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("provider")
    )
    operator fun component8(): String = provider

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("providerType")
    )
    operator fun component9(): LocationProviderType = providerType

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("extras")
    )
    operator fun component10(): Bundle? = extras

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith(
            "GeoLocation(position, accuracy, course, speed, altitude, time, elapsedRealtimeNanos, provider, providerType, extras)"
        )
    )
    /**
     * Each parameter defaults to this instance's current value, so only the named arguments
     * change. The result goes through the constructor, so the init checks run again on the new
     * values.
     */
    fun copy(
        position: GeoPoint = this.position,
        accuracy: Distance? = this.accuracy,
        course: Angle? = this.course,
        speed: Speed? = this.speed,
        altitude: Distance? = this.altitude,
        time: Long = this.time,
        elapsedRealtimeNanos: Long = this.elapsedRealtimeNanos,
        provider: String = this.provider,
        providerType: LocationProviderType = this.providerType,
        extras: Bundle? = this.extras
    ): GeoLocation = GeoLocation(
        position,
        accuracy,
        course,
        speed,
        altitude,
        time,
        elapsedRealtimeNanos,
        provider,
        providerType,
        extras
    )

    /**
     * Two locations are equal only when all ten properties match. Identity is checked first as a
     * shortcut, and any object that is not a GeoLocation is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoLocation) return false
        if (position != other.position) return false
        if (accuracy != other.accuracy) return false
        if (course != other.course) return false
        if (speed != other.speed) return false
        if (altitude != other.altitude) return false
        if (time != other.time) return false
        if (elapsedRealtimeNanos != other.elapsedRealtimeNanos) return false
        if (provider != other.provider) return false
        if (providerType != other.providerType) return false
        if (extras != other.extras) return false
        return true
    }

    /**
     * Combines the same ten properties that equals compares, multiplying by 31 at each step and
     * counting null properties as 0. This keeps equal objects on equal hash codes, so any property
     * added to equals must also be added here.
     */
    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + (accuracy?.hashCode() ?: 0)
        result = 31 * result + (course?.hashCode() ?: 0)
        result = 31 * result + (speed?.hashCode() ?: 0)
        result = 31 * result + (altitude?.hashCode() ?: 0)
        result = 31 * result + time.hashCode()
        result = 31 * result + elapsedRealtimeNanos.hashCode()
        result = 31 * result + provider.hashCode()
        result = 31 * result + providerType.hashCode()
        result = 31 * result + (extras?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property as name=value in constructor order, in the same format a data class
     * would produce.
     */
    override fun toString(): String =
        "GeoLocation(position=$position, accuracy=$accuracy, course=$course, speed=$speed, " +
            "altitude=$altitude, time=$time, elapsedRealtimeNanos=$elapsedRealtimeNanos, " +
            "provider=$provider, providerType=$providerType, extras=$extras)"

    internal companion object {
        /**
         * Used as the default provider when a location is built without one.
         */
        internal const val DEFAULT_PROVIDER = "gps"

        /**
         * Other provider names kept next to the default one.
         */
        @ExperimentalLocationApi
        internal const val NETWORK_PROVIDER = "network"

        @ExperimentalLocationApi
        internal const val GNSS_INS_PROVIDER = "gnss-ins"
    }
}
