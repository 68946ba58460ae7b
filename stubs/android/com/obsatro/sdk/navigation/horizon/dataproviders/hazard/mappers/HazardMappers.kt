// Stand-in for missing parts of the SDK: the conversion of hazard requests and responses between
// the SDK and the horizon engine's protobuf messages, and the payload a hazard travels in.
package com.obsatro.sdk.navigation.horizon.dataproviders.hazard.mappers

import TomTom.NavKit.VehicleHorizon.Protobuf.CustomDataProvider
import com.google.protobuf.ByteString
import com.obsatro.sdk.navigation.horizon.dataproviders.common.CustomDataType
import com.obsatro.sdk.navigation.horizon.dataproviders.common.mapper.toDomain
import com.obsatro.sdk.navigation.horizon.dataproviders.common.mapper.toProtobuf
import com.obsatro.sdk.navigation.horizon.dataproviders.hazard.HazardPayload
import com.obsatro.sdk.navigation.horizon.dataproviders.hazard.HazardRequest
import com.obsatro.sdk.navigation.horizon.dataproviders.hazard.HazardResponse

internal fun CustomDataProvider.CustomDataRequest.toHazardsRequest(): HazardRequest =
    HazardRequest(requestId = requestId, mapAreas = mapAreaList.map { it.toDomain() }, mapId = mapId)

/** The response with each hazard as payload, with the first and last point of its location. */
internal fun HazardResponse.toProto(): CustomDataProvider.CustomDataResponse =
    CustomDataProvider.CustomDataResponse.newBuilder()
        .setCustomDataTypeId(CustomDataType.HAZARD.id)
        .setRequestId(requestId)
        .setSnapshotId(snapshotId)
        .setStatus(CustomDataProvider.CustomDataResponse.TStatus.forNumber(status.value))
        .setMapId(mapId)
        .addAllItems(
            hazardData.map { projected ->
                CustomDataProvider.CustomDataItem.newBuilder()
                    .setPayload(ByteString.copyFrom(HazardPayload.serialize(projected.hazard)))
                    .setStartLocation(projected.hazard.location.points.first().toProtobuf())
                    .setEndLocation(projected.hazard.location.points.last().toProtobuf())
                    .build()
            },
        )
        .build()
