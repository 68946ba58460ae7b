/*
 * Carries a safety-location reply and converts it to the common protobuf data response by filling
 * its safety-location field through the toProto mapper.
 */
package com.obsatro.sdk.navigation.horizon.dataproviders.safetylocation

import TomTom.NavKit.VehicleHorizon.Protobuf.CommonProvider
import com.obsatro.sdk.navigation.horizon.dataproviders.common.DataResponse
import com.obsatro.sdk.navigation.horizon.dataproviders.safetylocation.mappers.toProto

internal data class SafetyLocationResponse(
    val snapshotId: UInt,
    val status: Status,
    val mapId: UInt,
    val requestId: UInt,
    val safetyLocationData: List<ProjectedSafetyLocation>,
) : DataResponse {

    override fun toProtobuf(): CommonProvider.CommonDataResponse {
        val result = CommonProvider.CommonDataResponse.newBuilder()
        result.setSafetyLocationResponse(this.toProto())
        return result.build()
    }

    /**
     * The private constructor means only the two companion instances exist, so 0 and 1 are the
     * only possible values.
     */
    @JvmInline
    value class Status private constructor(private val value: Int) {
        companion object {
            val Success = Status(value = 0)
            val InvalidRequest = Status(value = 1)
        }
    }
}
