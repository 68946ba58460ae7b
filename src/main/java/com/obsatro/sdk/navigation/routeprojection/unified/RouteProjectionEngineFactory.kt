package com.obsatro.sdk.navigation.routeprojection.unified

import com.obsatro.sdk.datamanagement.datastore.StoreAccessProvider
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.routeprojection.RouteProjectionEngine
import com.obsatro.sdk.navigation.routeprojection.RouteProjectionEngineOptions
import com.obsatro.sdk.navigation.routeprojection.unified.internal.UnifiedProjectionService
import com.obsatro.sdk.navigation.routeprojection.unified.internal.UnifiedRouteProjectionEngine

/**
 * Log tag shared by every call to this factory.
 */
private val TAG = RouteProjectionEngineFactory::class

/**
 * The [RouteProjectionEngineFactory] allows to instantiate a [RouteProjectionEngine] backed by a [StoreAccessProvider].
 */
public object RouteProjectionEngineFactory {
    /**
     * Create a [RouteProjectionEngine] backed by a [StoreAccessProvider].
     *
     * @param storeAccessProvider The [StoreAccessProvider] to be used by the [RouteProjectionEngine].
     * @param projectionOptions The options to configure the [RouteProjectionEngine].
     * @return A new [RouteProjectionEngine] instance.
     */
    @JvmStatic
    public fun create(
        storeAccessProvider: StoreAccessProvider,
        projectionOptions: RouteProjectionEngineOptions = RouteProjectionEngineOptions(),
    ): RouteProjectionEngine {
        // The projector creates its native object as soon as it is constructed here, using the
        // provider's store access.
        val projectionService = UnifiedProjectionService(
            projectionLength = projectionOptions.projectionLength,
            windowLength = projectionOptions.windowLength,
            overlapLength = projectionOptions.overlapLength,
            projector = UnifiedNativeRouteProjector(
                storeAccessProvider = storeAccessProvider,
            ),
        )

        // The engine takes ownership of the service and its projector.
        val routeProjectionEngine = UnifiedRouteProjectionEngine(projectionService = projectionService)
        Logger.i(TAG) { "SDK Info: Created $routeProjectionEngine with $projectionOptions." }
        return routeProjectionEngine
    }
}
