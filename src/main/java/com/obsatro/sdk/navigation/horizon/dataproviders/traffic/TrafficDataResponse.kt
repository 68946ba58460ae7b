/*
 * Carries the result of one traffic request: identifiers, a status and the projected traffic
 * events. For the common protobuf response, it puts the traffic event message built by toProto()
 * into it.
 */
package com.obsatro.sdk.navigation.horizon.dataproviders.traffic

import TomTom.NavKit.VehicleHorizon.Protobuf.CommonProvider
import com.obsatro.sdk.navigation.horizon.dataproviders.common.DataResponse
import com.obsatro.sdk.navigation.horizon.dataproviders.traffic.mappers.toProto

/**
 * A data response to traffic request
 */
data class TrafficDataResponse(
    val snapshotId: UInt,
    val status: Status,
    val mapId: UInt,
    val requestId: UInt,
    val projectedTrafficData: List<ProjectedTrafficData>,
) : DataResponse {
    /**
     * The private constructor limits the status to the two codes below: 0 for Success and 1 for
     * InvalidRequest.
     */
    @JvmInline
    value class Status private constructor(private val value: Int) {
        companion object {
            val Success: Status = Status(0)
            val InvalidRequest: Status = Status(1)
        }
    }

    override fun toProtobuf(): CommonProvider.CommonDataResponse =
        CommonProvider.CommonDataResponse.newBuilder()
            .setTrafficEventResponse(toProto())
            .build()
}
