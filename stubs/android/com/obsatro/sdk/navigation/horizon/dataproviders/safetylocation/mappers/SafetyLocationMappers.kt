// Stand-in for a missing part of the SDK: the conversion of safety location requests and responses
// between the SDK and the horizon engine's protobuf messages.
package com.obsatro.sdk.navigation.horizon.dataproviders.safetylocation.mappers

import TomTom.NavKit.VehicleHorizon.Protobuf.PathSafetyLocationOuterClass.PathSafetyLocation
import TomTom.NavKit.VehicleHorizon.Protobuf.SafetyLocationProvider
import com.obsatro.sdk.navigation.horizon.dataproviders.common.mapper.toDomain
import com.obsatro.sdk.navigation.horizon.dataproviders.common.mapper.toProtobuf
import com.obsatro.sdk.navigation.horizon.dataproviders.safetylocation.SafetyLocationRequest
import com.obsatro.sdk.navigation.horizon.dataproviders.safetylocation.SafetyLocationResponse

internal fun SafetyLocationProvider.SafetyLocationByRectangleRequest.toSafetyLocationRequest(): SafetyLocationRequest =
    SafetyLocationRequest(
        requestId = requestId.toUInt(),
        mapAreas = mapAreaList.map { it.toDomain() },
        mapId = mapId.toUInt(),
    )

/** The response with each safety location: its id, kind, speed limit, start and end. */
internal fun SafetyLocationResponse.toProto(): SafetyLocationProvider.SafetyLocationData =
    SafetyLocationProvider.SafetyLocationData.newBuilder()
        .setRequestId(requestId.toInt())
        .setSnapshotId(snapshotId.toInt())
        .setStatus(
            if (status == SafetyLocationResponse.Status.Success) {
                SafetyLocationProvider.SafetyLocationData.TStatus.EStatusSuccess
            } else {
                SafetyLocationProvider.SafetyLocationData.TStatus.EStatusInvalidRequest
            },
        )
        .setMapId(mapId.toInt())
        .addAllSafetyLocations(
            safetyLocationData.map { projected ->
                projected.safetyLocation.let {
                    PathSafetyLocation.newBuilder()
                        .setId(it.id.value)
                        .setType(it.type.value)
                        .setSpeedLimitKmh(it.speedLimit?.inWholeKilometersPerHour?.toInt() ?: 0)
                        .setStartLocation(it.startLocation.toProtobuf())
                        .setEndLocation(it.endLocation.toProtobuf())
                        .build()
                }
            },
        )
        .build()
