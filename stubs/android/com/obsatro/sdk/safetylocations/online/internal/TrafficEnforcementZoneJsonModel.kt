// Stand-in for missing parts of the SDK: the JSON model of a safety location message of the online
// safety locations service (a cloud event whose data is the traffic enforcement zone).
package com.obsatro.sdk.safetylocations.online.internal

import com.obsatro.sdk.safetylocations.online.infrastructure.response.zone.`TrafficEnforcementZoneTypeJsonModel$$serializer`
import kotlinx.serialization.Serializable

/**
 * One message: the event [id], [time] and [source], and the zone as [data].
 */
internal data class TrafficEnforcementZoneJsonModel(
    val id: String,
    val time: String,
    val specversion: String,
    val source: String,
    val datacontenttype: String,
    val data: TrafficEnforcementZoneDataJsonModel,
) {
    /**
     * The form the serializer builds: [seenMask] has a bit for each of the six fields read, and
     * all are required.
     */
    constructor(
        seenMask: Int,
        id: String?,
        time: String?,
        specversion: String?,
        source: String?,
        datacontenttype: String?,
        data: TrafficEnforcementZoneDataJsonModel?,
    ) : this(
        requireNotNull(id.takeIf { seenMask and ALL_FIELDS == ALL_FIELDS }) { "A safety location message lacks a field" },
        time!!,
        specversion!!,
        source!!,
        datacontenttype!!,
        data!!,
    )

    private companion object {
        const val ALL_FIELDS = 0x3F
    }
}

/**
 * A traffic enforcement zone: the safety location [locationId] of the kind [type], on the road that
 * the [openlr] reference (base64) describes from [start] to [end] (latitude, longitude), with the
 * [speedLimit] it enforces in km/h, if any.
 */
@Serializable
internal data class TrafficEnforcementZoneDataJsonModel(
    val locationId: Long,
    @Serializable(with = `TrafficEnforcementZoneTypeJsonModel$$serializer`::class)
    val type: TrafficEnforcementZoneTypeJsonModel,
    val openlr: String,
    val start: List<Double>,
    val end: List<Double>,
    val speedLimit: Int? = null,
)

/**
 * The kind of a zone as the service names it, such as FIXED_SPEED_CAMERA.
 */
@JvmInline
internal value class TrafficEnforcementZoneTypeJsonModel(val type: String)
