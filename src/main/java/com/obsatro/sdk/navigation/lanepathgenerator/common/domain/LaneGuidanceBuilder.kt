/*
 * Declares the contract for turning a lane level navigation request into a lane guidance list,
 * returning null when none is built; implementations are closeable and may throw
 * InvalidProtocolBufferException.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.domain

import com.google.protobuf.InvalidProtocolBufferException
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList
import com.obsatro.sdk.navigation.lanepathgenerator.common.internal.LaneLevelNavigationRequest

/**  Builds a [LaneGuidanceList] for a lane level navigation request. */
interface LaneGuidanceBuilder : AutoCloseable {
    @Throws(InvalidProtocolBufferException::class)
    fun generateLaneGuidanceList(request: LaneLevelNavigationRequest): LaneGuidanceList?
}
