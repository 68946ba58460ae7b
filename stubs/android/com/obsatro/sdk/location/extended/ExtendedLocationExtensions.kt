// Stand-in for a missing part of the SDK: the conversions between ExtendedLocation and GeoLocation in
// com.obsatro.sdk.location.extended (geoLocation, toExtendedLocation, copy, locationStatus).
package com.obsatro.sdk.location.extended

import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.extended.attitude.Attitude
import com.obsatro.sdk.location.extended.perception.Perception
import com.obsatro.sdk.location.extended.position.Altitude
import com.obsatro.sdk.location.extended.position.Position
import com.obsatro.sdk.location.extended.time.Time
import com.obsatro.sdk.location.extended.velocity.VehicleSpeed
import com.obsatro.sdk.location.extended.velocity.Velocity

/**
 * The [GeoLocation] part of this location: its point, accuracy, course, speed, altitude and times.
 */
@ExperimentalExtendedLocationApi
public val ExtendedLocation.geoLocation: GeoLocation
    get() = GeoLocation(
        position = position.point,
        accuracy = position.horizontalError,
        course = attitude?.course?.value,
        speed = velocity?.speed?.value,
        altitude = position.altitude?.value,
        time = time.utcMilliseconds,
        elapsedRealtimeNanos = time.monotonicNanoseconds,
        provider = when (provider) {
            Provider.Network -> "network"
            Provider.GnssIns -> "gnss-ins"
            else -> "gps"
        },
    )

/** The [GeoLocation] part of this location, as [geoLocation] gives it. */
@ExperimentalExtendedLocationApi
@JvmName("geoLocationOf")
public fun ExtendedLocation.getGeoLocation(): GeoLocation = geoLocation

/**
 * This location with the extended data that a [GeoLocation] holds.
 */
@ExperimentalExtendedLocationApi
public fun GeoLocation.toExtendedLocation(): ExtendedLocation = ExtendedLocation(
    position = Position(point = position, horizontalError = accuracy, altitude = altitude?.let { Altitude(it) }),
    velocity = speed?.let { Velocity(speed = VehicleSpeed(it)) },
    time = Time(time, elapsedRealtimeNanos),
    attitude = course?.let { Attitude(course = Attitude.Data(it)) },
    provider = when (provider) {
        "network" -> Provider.Network
        "gnss-ins" -> Provider.GnssIns
        else -> Provider.Gnss
    },
)

/**
 * A copy of this location with the given values replaced.
 */
@ExperimentalExtendedLocationApi
public fun ExtendedLocation.copy(
    position: Position = this.position,
    velocity: Velocity? = this.velocity,
    time: Time = this.time,
    attitude: Attitude? = this.attitude,
    satellites: Satellites? = this.satellites,
    perception: Perception? = this.perception,
    distanceTravelled: DistanceTravelled? = this.distanceTravelled,
    provider: Provider = this.provider,
    drivingDirection: DrivingDirection? = this.drivingDirection,
): ExtendedLocation = ExtendedLocation(
    position, velocity, time, attitude, satellites, perception, distanceTravelled, provider, drivingDirection,
    blindSpot, turnLightIndicator,
)

/**
 * The [LocationStatusEvent] flags of this location: a valid location from its provider, which is
 * used.
 */
@ExperimentalExtendedLocationApi
public val ExtendedLocation.locationStatus: Int
    get() = when (provider) {
        Provider.Network -> LocationStatusEvent.NetworkLocationValid.value or LocationStatusEvent.NetworkLocationUsed.value
        else -> LocationStatusEvent.GnssLocationValid.value or LocationStatusEvent.GnssLocationUsed.value
    }
