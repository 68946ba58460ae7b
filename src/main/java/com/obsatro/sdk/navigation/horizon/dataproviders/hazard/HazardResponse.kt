package com.obsatro.sdk.navigation.horizon.dataproviders.hazard

import TomTom.NavKit.VehicleHorizon.Protobuf.CommonProvider
import com.obsatro.sdk.navigation.horizon.dataproviders.common.DataResponse
import com.obsatro.sdk.navigation.horizon.dataproviders.hazard.mappers.toProto

/**
 * A response for hazard data. Contains hazards response details and specifies order. A hazard request contains a list of rectangles, for each of which a list of hazards is returned.
 *
 * @property snapshotId The snapshot ID for the response.
 * @property status The status for the response.
 * @property mapId The map id of the response.
 * @property requestId The request id of the response.
 * @property hazardData Requested hazards data.
 */
public data class HazardResponse internal constructor(
    val snapshotId: Int,
    val status: Status,
    val mapId: Int,
    val requestId: Int,
    val hazardData: List<ProjectedHazard>,
) : DataResponse {

    /**
     * The status for hazard response.
     */
    @JvmInline
    public value class Status private constructor(internal val value: Int) {
        /**
         * The constructor is private, so these three are the only Status values. Each wraps its
         * Int code.
         */
        public companion object {
            public val Success: Status = Status(0)
            public val InvalidRequest: Status = Status(1)
            public val InvalidResponse: Status = Status(2)
        }
    }

    /**
     * Wraps this response, mapped by toProto, as the custom data payload of the common response
     * envelope.
     */
    override fun toProtobuf(): CommonProvider.CommonDataResponse {
        return CommonProvider.CommonDataResponse.newBuilder()
            .setCustomDataResponse(this.toProto())
            .build()
    }
}
