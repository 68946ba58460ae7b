package com.obsatro.sdk.navigation.routeprojection.tilestore

import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.routeprojection.RouteProjectionEngine
import com.obsatro.sdk.navigation.routeprojection.RouteProjectionEngineOptions
import com.obsatro.sdk.navigation.routeprojection.common.RouteProjectorFactory
import com.obsatro.sdk.navigation.routeprojection.tilestore.internal.ProjectionService
import com.obsatro.sdk.navigation.routeprojection.tilestore.internal.TileStoreRouteProjectionEngine

/**
 * Log tag shared by every call to this factory.
 */
private val TAG = TileStoreRouteProjectionEngineFactory::class

/**
 * The [TileStoreRouteProjectionEngineFactory] allows to instantiate a [RouteProjectionEngine] backed by a [NavigationTileStore].
 */
public object TileStoreRouteProjectionEngineFactory {
    /**
     * Create a [RouteProjectionEngine] backed by a [NavigationTileStore].
     *
     * @param dataStore The [NavigationTileStore] to be used by the [RouteProjectionEngine].
     * @param projectionOptions The options to configure the [RouteProjectionEngine].
     * @return A new [RouteProjectionEngine] instance.
     */
    @JvmStatic
    public fun create(
        dataStore: NavigationTileStore,
        projectionOptions: RouteProjectionEngineOptions = RouteProjectionEngineOptions(),
    ): RouteProjectionEngine {
        // Each call builds a separate service with its own route projector and map access adapter,
        // so engines never share native state.
        val projectionService = ProjectionService(
            dataStore = dataStore,
            projectionLength = projectionOptions.projectionLength,
            windowLength = projectionOptions.windowLength,
            overlapLength = projectionOptions.overlapLength,
            routeProjector = RouteProjectorFactory.create(),
        )

        // The engine takes ownership of the service; closing the engine releases the projector and
        // the adapter.
        val routeProjectionEngine = TileStoreRouteProjectionEngine(projectionService)
        // The message lambda is evaluated only if info logging is enabled; the engine's toString
        // keeps the text short.
        Logger.i(TAG) { "SDK Info: Created $routeProjectionEngine with $projectionOptions." }
        return routeProjectionEngine
    }
}
