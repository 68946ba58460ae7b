package com.obsatro.sdk.location.extended

import com.obsatro.sdk.location.extended.attitude.Attitude
import com.obsatro.sdk.location.extended.perception.Perception
import com.obsatro.sdk.location.extended.position.Position
import com.obsatro.sdk.location.extended.time.Time
import com.obsatro.sdk.location.extended.velocity.Velocity

/**
 * ExtendedLocation is the extended version of the Location
 * with the extended data parameters
 *
 * @property position the position of the extended location
 * @property velocity the velocity of the extended location
 * @property time the time of the extended location
 * @property attitude the attitude of a device at the time the location is determined
 * @property satellites the satellites used to calculate the extended location
 * @property perception the perception of the extended location
 * @property distanceTravelled the distance travelled by the device
 * @property provider the provider of the extended location
 * @property drivingDirection the driving direction of the extended location
 */
@ExperimentalExtendedLocationApi
class ExtendedLocation(
    val position: Position,
    val velocity: Velocity? = null,
    val time: Time = Time(),
    val attitude: Attitude? = null,
    val satellites: Satellites? = null,
    val perception: Perception? = null,
    val distanceTravelled: DistanceTravelled? = null,
    val provider: Provider = Provider.Gnss,
    val drivingDirection: DrivingDirection? = null,
) {
    /**
     * These are held outside the primary constructor, so its nine parameters do not include them.
     * Only the secondary constructor assigns them.
     */
    private var _blindSpot: BlindSpot? = null
    private var _turnLightIndicator: TurnLightIndicator? = null

    /**
     * Delegates the nine shared fields to the primary constructor and then sets the two extra
     * ones. Building through the primary constructor leaves blindSpot and turnLightIndicator null.
     */
    constructor(
        position: Position,
        velocity: Velocity? = null,
        time: Time = Time(),
        attitude: Attitude? = null,
        satellites: Satellites? = null,
        perception: Perception? = null,
        distanceTravelled: DistanceTravelled? = null,
        provider: Provider = Provider.Gnss,
        drivingDirection: DrivingDirection? = null,
        blindSpot: BlindSpot? = null,
        turnLightIndicator: TurnLightIndicator? = null,
    ) : this(position, velocity, time, attitude, satellites, perception, distanceTravelled, provider, drivingDirection) {
        _blindSpot = blindSpot
        _turnLightIndicator = turnLightIndicator
    }

    /**
     * This is a read-only view of the backing field, fixed once construction finishes.
     */
    val blindSpot: BlindSpot?
        get() = _blindSpot

    val turnLightIndicator: TurnLightIndicator?
        get() = _turnLightIndicator

    /**
     * Compares all eleven properties, including the two set only by the secondary constructor. Two
     * locations that differ only in blindSpot or turnLightIndicator are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtendedLocation) return false
        if (position != other.position) return false
        if (velocity != other.velocity) return false
        if (time != other.time) return false
        if (attitude != other.attitude) return false
        if (satellites != other.satellites) return false
        if (perception != other.perception) return false
        if (distanceTravelled != other.distanceTravelled) return false
        if (provider != other.provider) return false
        if (drivingDirection != other.drivingDirection) return false
        if (blindSpot != other.blindSpot) return false
        if (turnLightIndicator != other.turnLightIndicator) return false
        return true
    }

    /**
     * Folds every property used in equals with the multiplier 31, and a null field contributes 0.
     * This keeps hashCode consistent with equals for instances from either constructor.
     */
    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + (velocity?.hashCode() ?: 0)
        result = 31 * result + time.hashCode()
        result = 31 * result + (attitude?.hashCode() ?: 0)
        result = 31 * result + (satellites?.hashCode() ?: 0)
        result = 31 * result + (perception?.hashCode() ?: 0)
        result = 31 * result + (distanceTravelled?.hashCode() ?: 0)
        result = 31 * result + provider.hashCode()
        result = 31 * result + (drivingDirection?.hashCode() ?: 0)
        result = 31 * result + (blindSpot?.hashCode() ?: 0)
        result = 31 * result + (turnLightIndicator?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExtendedLocation(position=$position, velocity=$velocity, time=$time, attitude=$attitude, satellites=$satellites, perception=$perception, distanceTravelled=$distanceTravelled, provider=$provider, drivingDirection=$drivingDirection)"
    }
}
