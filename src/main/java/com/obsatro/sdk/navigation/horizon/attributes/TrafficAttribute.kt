package com.obsatro.sdk.navigation.horizon.attributes

import com.obsatro.sdk.location.DrivingSide
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.traffic.Category
import com.obsatro.sdk.traffic.Cause
import com.obsatro.sdk.traffic.EffectCode
import com.obsatro.sdk.traffic.RoadType
import com.obsatro.sdk.traffic.TimedSpeed

/**
 * Represents a traffic-related attribute along a road segment.
 *
 * This object contains information about a traffic event, such as its delay,
 * and the geometric points describing the affected line.
 *
 * @property eventId The identifier of the traffic event.
 * @property validUntil An integer representing the validity period of the traffic event.
 * @property effectCode The effect code describing the impact of the traffic event.
 * @property causes A list of causes explaining the traffic event.
 * @property timedSpeeds A list of timed speed values for the traffic event.
 * @property category The category of the traffic event.
 * @property eventDelay The estimated delay caused by the traffic event.
 * @property eventVersion The version of the traffic event message.
 * @property formattedEventId The textual representation of the event ID.
 * @property points A list of geographic points describing the traffic event location.
 * @property roadType The type of road affected by the event.
 * @property drivingSide The side of the road where driving occurs.
 * @property isOneWay `true` if the road segment is one-way, `false` otherwise.
 */
public data class TrafficAttribute(
    val eventId: Int,
    val validUntil: Int,
    val effectCode: EffectCode?,
    val causes: List<Cause>,
    val timedSpeeds: List<TimedSpeed>,
    val category: Category?,
    val eventDelay: Long?,
    val eventVersion: Long,
    val formattedEventId: String,
    val points: List<GeoPoint>,
    val roadType: RoadType,
    val drivingSide: DrivingSide,
    val isOneWay: Boolean,
) : Attribute
