package com.obsatro.sdk.navigation.horizon.dataproviders.traffic.mappers

import TomTom.NavKit.VehicleHorizon.Protobuf.TrafficDataProvider
import com.obsatro.sdk.navigation.horizon.dataproviders.common.mapper.toDomain
import com.obsatro.sdk.navigation.horizon.dataproviders.traffic.TrafficDataRequest

/**
 * toUInt keeps the low 32 bits without failing, so a negative wire value such as -1 becomes
 * 4294967295.
 */
internal fun TrafficDataProvider.TrafficDataByRectangleRequest.toTrafficRequest(): TrafficDataRequest = TrafficDataRequest(
    requestId = requestId.toUInt(),
    bbox = mapAreaList.map { it.toDomain() },
    mapVersionId = mapId.toUInt()
)
