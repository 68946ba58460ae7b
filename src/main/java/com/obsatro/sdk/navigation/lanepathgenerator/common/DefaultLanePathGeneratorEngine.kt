/*
 * Exposes lane path generation behind a closable engine that builds one LanePathGeneratorService
 * from the given builder, a fresh selector, a fresh stretch generator, a fresh sanitizer and a
 * state object it keeps a reference to. generate forwards each snapshot to that service. close
 * clears that shared state and closes the builder, and any later generate call throws
 * IllegalStateException.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common

import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList
import com.obsatro.sdk.navigation.guidance.LanePathGeneratorEngine
import com.obsatro.sdk.navigation.lanepathgenerator.common.application.LanePathGeneratorService
import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.LaneGuidanceBuilder
import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.LaneGuidanceSanitizer
import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.LanePathGeneratorServiceState
import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.ManeuversSelector
import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.RouteStretchGenerator

internal class DefaultLanePathGeneratorEngine(
    private val laneGuidanceBuilder: LaneGuidanceBuilder,
    mapAdapter: MapAdapter
) : LanePathGeneratorEngine {

    /**
     * Creates the native builder over the same map adapter that is passed on to the service, so
     * both read from one map source.
     */
    constructor(mapAdapter: MapAdapter) : this(
        NativeLaneGuidanceBuilder(mapAdapter = mapAdapter),
        mapAdapter
    )

    private var isClosed: Boolean = false

    private fun checkNotClosed(): Unit = check(!isClosed) { "Instance has been closed." }

    private val lanePathGeneratorServiceState: LanePathGeneratorServiceState =
        LanePathGeneratorServiceState()

    private val service = LanePathGeneratorService(
        laneGuidanceBuilder = laneGuidanceBuilder,
        maneuversSelector = ManeuversSelector(),
        routeStretchGenerator = RouteStretchGenerator(),
        laneGuidanceListSanitizer = LaneGuidanceSanitizer(),
        serviceState = lanePathGeneratorServiceState,
        mapAdapter = mapAdapter
    )

    /**
     * Repeated calls return early. isClosed is set last, so if the builder's close throws, the
     * engine stays open and close can run again.
     */
    override fun close() {
        if (isClosed) return
        lanePathGeneratorServiceState.reset()
        laneGuidanceBuilder.close()
        isClosed = true
    }

    override fun generate(navigationSnapshot: NavigationSnapshot): LaneGuidanceList? {
        checkNotClosed()
        return service.generate(navigationSnapshot)
    }
}
