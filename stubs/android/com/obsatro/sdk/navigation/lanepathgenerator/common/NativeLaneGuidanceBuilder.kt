// Stand-in for the native lane guidance builder of the SDK's native library. It builds lane
// guidance from the lanes the map holds for the requested arcs; the map data served here hold no
// lane geometry, so no request gets a lane guidance list.
package com.obsatro.sdk.navigation.lanepathgenerator.common

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList
import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.LaneGuidanceBuilder
import com.obsatro.sdk.navigation.lanepathgenerator.common.internal.LaneLevelNavigationRequest

/**
 * Builds lane guidance over the map of [mapAdapter].
 */
internal class NativeLaneGuidanceBuilder(
    mapAdapter: MapAdapter,
) : LaneGuidanceBuilder {
    private var mapAccessHandle: Long = mapAdapter.nativeMapAccessHandle.also {
        require(it != 0L) { "Native handle is null" }
    }

    override fun close() {
        mapAccessHandle = 0L
    }

    override fun generateLaneGuidanceList(request: LaneLevelNavigationRequest): LaneGuidanceList? {
        check(mapAccessHandle != 0L) { "Instance has been closed." }
        Logger.d(TAG) { "No lanes on the map for the ${request.routeWindow.routeArcs.size} arcs of $request" }
        return null
    }

    private companion object {
        private val TAG = NativeLaneGuidanceBuilder::class
    }
}
