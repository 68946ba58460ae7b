package com.obsatro.sdk.navigation.lanepathgenerator.tilestore

import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.guidance.LanePathGeneratorEngine
import com.obsatro.sdk.navigation.lanepathgenerator.common.DefaultLanePathGeneratorEngine
import com.obsatro.sdk.navigation.lanepathgeneratorengine.tilestore.internal.TileStoreLanePathGenerator

import kotlin.jvm.JvmStatic

/**
 * LanePathGeneratorEngineFactory is a factory class for creating an instance of LanePathGeneratorEngine.
 * It provides a method to create an instance using a NavigationTileStore.
 */
object LanePathGeneratorEngineFactory {
    /**
     * The class reference is used as the logging tag.
     */
    private val TAG = LanePathGeneratorEngineFactory::class

    /**
     * Creates an instance of LanePathGeneratorEngine with a tile store based implementation of LanePathGeneratorEngine
     *
     * @param navigationTileStore Navigation tile store used to create the engine.
     *
     * @return LanePathGeneratorEngine instance.
     */
    @JvmStatic
    fun create(navigationTileStore: NavigationTileStore): LanePathGeneratorEngine {
        // Each call builds a fresh generator and engine; nothing is cached between calls.
        val lanePathGeneratorCommon = TileStoreLanePathGenerator(navigationTileStore)
        // Logged once for every engine created.
        Logger.i(TAG) { "Creating an instance of LanePathGeneratorEngine" }
        // The default engine delegates lane path generation to the tile-store generator.
        return DefaultLanePathGeneratorEngine(lanePathGeneratorCommon)
    }
}
