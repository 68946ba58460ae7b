/*
 * Answers rendered-feature queries for a map point or a bounding box by delegating to
 * RenderedFeatureService, either blocking the caller or running in a coroutine that reports
 * through a callback. The blocking overloads check the thread first and wrap the service's call in
 * runBlocking. The callback overloads launch into one shared scope and return a Cancellable tied
 * to that single job. Closing cancels the scope, which cancels every query still running in it.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.coroutines.DispatchersConfig
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureCallback
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureController
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureQueryOptions
import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeature
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.runBlocking

/**
 * Controller for fetching rendered features.
 */
internal class DefaultRenderedFeatureController(private val renderedFeatureService: RenderedFeatureService) :
    RenderedFeatureController, AutoCloseable {

    /**
     * A SupervisorJob keeps one failed query from cancelling the scope and the other queries
     * running beside it.
     */
    private val scope =
        CoroutineScope(DispatchersConfig.main + SupervisorJob()) + CoroutineName("DefaultRenderedFeatureController")

    /**
     * After close, new launches in the cancelled scope are cancelled before their bodies run, so
     * their callbacks are never called by this class.
     */
    override fun close() {
        ThreadChecker.checkThread()
        scope.cancel()
    }

    /**
     * Fetches [RenderedFeature]s coinciding with a map coordinate synchronously.
     *
     * Warning: This function must be called with the UI thread lock held,
     * preferably from the UI thread.
     *
     * @param geoPoint [GeoPoint] coordinate in map space
     * @param options query options
     * @return list of [RenderedFeature]s coinciding with the map coordinate
     */
    override fun renderedFeatures(geoPoint: GeoPoint, options: RenderedFeatureQueryOptions): List<RenderedFeature> {
        ThreadChecker.checkThread()
        // runBlocking holds the checked thread until the service returns, so the caller waits for
        // the whole query.
        return runBlocking { renderedFeatureService.renderedFeatures(geoPoint, options) }
    }

    override fun renderedFeatures(
        geoPoint: GeoPoint,
        options: RenderedFeatureQueryOptions,
        callback: RenderedFeatureCallback,
    ): Cancellable {
        val job = scope.launch {
            renderedFeatureService.renderedFeatures(geoPoint, options, callback)
        }
        // Cancelling affects only this query's job and leaves other queries running; it does
        // nothing once the job has finished.
        return Cancellable { cancelPointQuery(job) }
    }

    override fun renderedFeatures(
        geoBoundingBox: GeoBoundingBox,
        options: RenderedFeatureQueryOptions,
    ): List<RenderedFeature> {
        ThreadChecker.checkThread()
        return runBlocking { renderedFeatureService.renderedFeatures(geoBoundingBox, options) }
    }

    override fun renderedFeatures(
        geoBoundingBox: GeoBoundingBox,
        options: RenderedFeatureQueryOptions,
        callback: RenderedFeatureCallback,
    ): Cancellable {
        val job = scope.launch {
            renderedFeatureService.renderedFeatures(geoBoundingBox, options, callback)
        }
        // Same as the point query: only this bounding-box job is cancelled.
        return Cancellable { cancelBoundingBoxQuery(job) }
    }

    private fun cancelPointQuery(job: Job) {
        job.cancel()
    }
    private fun cancelBoundingBoxQuery(job: Job) {
        job.cancel()
    }
}
