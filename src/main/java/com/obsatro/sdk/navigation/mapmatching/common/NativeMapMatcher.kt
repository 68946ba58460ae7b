/*
 * Wraps a native map-matcher object, referenced by a handle, behind a single lock. An adaptTo call
 * must create that object before any matching is done. Each adaptTo replaces the existing native
 * object with a new one, built from a map handle or a data store and configured from feature
 * toggles. Both retrieve methods build up to two route windows around the current route progress,
 * send a request through the binder and convert the reply into a MapMatchingResult. Once close
 * runs, the handle is destroyed and every later call except close fails.
 */
package com.obsatro.sdk.navigation.mapmatching.common

import com.google.protobuf.InvalidProtocolBufferException
import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.datamanagement.datastore.StoreAccess
import com.obsatro.sdk.datamanagement.datastore.featuretoggle.ExperimentalUnifiedDataStoreApi
import com.obsatro.sdk.featuretoggle.FeatureToggle
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.location.extended.geoLocation
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.RouteSnapshot
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult
import com.obsatro.sdk.navigation.mapmatching.common.binding.NativeMapMatcherBinder
import com.obsatro.sdk.navigation.mapmatching.common.binding.NativeMapMatcherBinderImpl
import com.obsatro.sdk.navigation.mapmatching.common.telemetry.MapMatcherTelemetryDecorator
import com.obsatro.sdk.navigation.mapmatching.featuretoggle.PathExpansionFeature
import com.obsatro.sdk.navigation.mapmatching.featuretoggle.PathMatcherFeature
import com.obsatro.sdk.navigation.mapmatching.protos.Mapmatching
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The NativeMapMatcher class is responsible for matching raw locations to the map.
 *
 * @param nativeMapMatcherBinder The [NativeMapMatcherBinder]
 * @param routeWindowRelativeOffsets Relative offsets from current route matched offset in which available routes are used
 * for map matching.
 */
public class NativeMapMatcher(
    private val nativeMapMatcherBinder: NativeMapMatcherBinder,
    private val routeWindowRelativeOffsets: Pair<Distance, Distance> = DEFAULT_ROUTE_WINDOW_RELATIVE_OFFSETS,
    private val featureToggle: FeatureToggle = FeatureToggleController,
) : MapMatcher {
    /**
     * This flag only ever goes from false to true. Every public method except close checks it
     * first.
     */
    private var isClosed = false
    /**
     * A value of 0 means no native object exists. adaptTo sets the handle, and close resets it.
     */
    private var nativeObjectHandle: Long = 0

    /**
     * Each public method holds this lock for its whole body, so the handle and the flag never
     * change while a binder call is running.
     */
    private val lock = Object()

    init {
        // With the default offsets (-1000 m, 1000 m), this check passes. A positive start would
        // fail it.
        require(routeWindowRelativeOffsets.first <= Distance.ZERO) {
            "The start of the route window relative offset should be less or equals to 0"
        }
        require(routeWindowRelativeOffsets.second >= Distance.ZERO) {
            "The end of the route window relative offset should be greater or equals to 0"
        }
    }

    override fun adaptTo(mapAccessHandle: Long) {
        synchronized(lock) {
            checkNotClosed()
            // The previous native object is destroyed before a new one is created, so replacing it
            // leaves no object behind.
            if (nativeObjectHandle != 0L) {
                nativeMapMatcherBinder.destroy(nativeObjectHandle)
            }

            // The configuration reads the feature toggles now. A later toggle change only takes
            // effect on the next adaptTo call.
            nativeObjectHandle = nativeMapMatcherBinder.createWithConfig(
                mapAccessHandle,
                getMapMatchingConfiguration().toConfiguration()
            )
        }
    }

    @ExperimentalUnifiedDataStoreApi
    override fun adaptTo(storeAccess: StoreAccess) {
        synchronized(lock) {
            checkNotClosed()
            if (nativeObjectHandle != 0L) {
                nativeMapMatcherBinder.destroy(nativeObjectHandle)
            }

            // Same sequence as the map-handle variant, but the native object is built from the
            // store's factory handle.
            nativeObjectHandle = nativeMapMatcherBinder.createUniformDataAccessBasedWithConfig(
                storeAccess.factoryHandleId,
                getMapMatchingConfiguration().toConfiguration()
            )
        }
    }

    override fun close() {
        synchronized(lock) {
            // A repeated close returns here, so the native object is never destroyed twice.
            if (isClosed) return

            isClosed = true

            if (nativeObjectHandle != 0L) {
                nativeMapMatcherBinder.destroy(nativeObjectHandle)
                nativeObjectHandle = 0
            }
        }
    }

    @Throws(InvalidProtocolBufferException::class)
    override fun retrieveMapMatchedLocation(navigationSnapshot: NavigationSnapshot): MapMatchingResult =
        synchronized(lock) {
            checkNotClosed()

            val rawExtendedLocation = navigationSnapshot.locationSnapshot.rawExtendedLocation
            val tripSnapshot = navigationSnapshot.tripSnapshot

            val laneGuidanceList = tripSnapshot?.guidanceSnapshot?.laneGuidanceList
            // If there is no trip snapshot or no active route, this window is null. listOfNotNull
            // below drops null windows, so a request can carry zero, one or two windows.
            val activeRouteWindow = tripSnapshot?.activeRoute.getRouteWindowOrNull(laneGuidanceList = laneGuidanceList)

            // The better-proposal window is built without lane guidance.
            val betterProposalRouteWindow = tripSnapshot?.betterProposal.getRouteWindowOrNull()

            val response = nativeMapMatcherBinder.matchLocation(
                nativeObjectHandle,
                rawExtendedLocation.toMatchLocationRequest(
                    listOfNotNull(
                        activeRouteWindow,
                        betterProposalRouteWindow
                    )
                )
            )

            if (!response.hasMatchedResult()) {
                // if map matcher couldn't produce some result, let's use original location instead
                Logger.e(TAG) { "Map matcher response has no matched result" }
                // The fallback result is built from the location snapshot, so the caller still
                // receives a result.
                navigationSnapshot.locationSnapshot.toFallbackMapMatchingResult()
            } else {
                // The raw location is passed along, so the result keeps the input that produced
                // it.
                response.toMapMatchingResult(inputLocation = rawExtendedLocation.geoLocation, inputFeatureToggle = featureToggle)
            }
        }

    @Throws(InvalidProtocolBufferException::class)
    override fun retrieveMapMatchedExtrapolatedLocation(
        navigationSnapshot: NavigationSnapshot,
        ticksNanos: Long,
    ): MapMatchingResult? =
        synchronized(lock) {
            checkNotClosed()

            val locationSnapshot = navigationSnapshot.locationSnapshot
            // Extrapolation starts from the previous match stored in the snapshot, not from a new
            // raw location.
            val mapMatchingResult = locationSnapshot.mapMatchingResult
            val tripSnapshot = navigationSnapshot.tripSnapshot

            val laneGuidanceList = tripSnapshot?.guidanceSnapshot?.laneGuidanceList
            val activeRouteWindow = tripSnapshot?.activeRoute.getRouteWindowOrNull(laneGuidanceList = laneGuidanceList)

            val betterProposalRouteWindow = tripSnapshot?.betterProposal.getRouteWindowOrNull()

            // The nanosecond ticks are truncated to whole milliseconds. For example, 1,500,000 ns
            // becomes 1 ms.
            val matchedResponse = nativeMapMatcherBinder.extrapolateLocation(
                nativeObjectHandle,
                locationSnapshot.mapMatchingResult.toExtrapolateLocationRequest(
                    ticksNanos.toDuration(DurationUnit.NANOSECONDS).inWholeMilliseconds,
                    listOfNotNull(activeRouteWindow, betterProposalRouteWindow)
                )
            )

            // Unlike retrieveMapMatchedLocation, this method has no fallback and returns null when
            // nothing was matched.
            if (!matchedResponse.hasMatchedResult()) {
                null
            } else {
                // The previous matched location becomes the raw location of the extrapolated
                // result. The unconverted nanosecond value is passed along as well.
                matchedResponse.toMapMatchingResult(
                    inputLocation = mapMatchingResult.matchedLocation.location,
                    timeDiffNanos = ticksNanos,
                    inputFeatureToggle = featureToggle
                )
            }
        }

    /**
     * Both offsets are added to the distance already travelled along the route. For example, at
     * 3000 m with the default offsets, the window covers 2000 m to 4000 m. At 300 m, the start is
     * -700 m.
     */
    private fun RouteSnapshot?.getRouteWindowOrNull(
        laneGuidanceList: LaneGuidanceList? = null,
    ): RouteWindow? = this?.let { activeRouteSnapshot ->
        val distanceAlongRoute = activeRouteSnapshot.routeProgress.distanceAlongRoute

        activeRouteSnapshot.toRouteWindow(
            distanceAlongRoute + routeWindowRelativeOffsets.first,
            distanceAlongRoute + routeWindowRelativeOffsets.second,
            laneGuidanceList
        )
    }

    /**
     * A response has a matched result only if it carries a result with a best match.
     */
    private fun Mapmatching.MapMatcherResponse.hasMatchedResult(): Boolean =
        hasResult() && result.hasBestMatch()

    /**
     * check throws IllegalStateException with this message.
     */
    private fun checkNotClosed() = check(!isClosed) { "Instance has been closed." }

    /**
     * The matcher type depends on PathMatcherFeature, while the input processor is always
     * PATH_MATCHER. The path-expansion flag comes directly from PathExpansionFeature.
     */
    internal fun getMapMatchingConfiguration() = MapMatchingConfiguration(
        if (featureToggle.isEnabled(PathMatcherFeature)) {
            MatcherType.PATH_MATCHER
        } else {
            MatcherType.GSMM
        },
        InputProcessorType.PATH_MATCHER,
        featureToggle.isEnabled(PathExpansionFeature)
    )

    public companion object {
        // Callers receive the matcher wrapped in a telemetry decorator rather than a bare
        // NativeMapMatcher. adaptTo must still be called before matching.
        @JvmStatic
        public fun create(
            timeProvider: SystemTimeProvider,
            routeWindowRelativeOffsets: Pair<Distance, Distance> = DEFAULT_ROUTE_WINDOW_RELATIVE_OFFSETS,
            featureToggle: FeatureToggle = FeatureToggleController,
        ): MapMatcher =
            createWithTelemetry(
                routeWindowRelativeOffsets = routeWindowRelativeOffsets,
                featureToggle = featureToggle,
                timeProvider = timeProvider,
            )

        // The binder parameter defaults to NativeMapMatcherBinderImpl, and callers in this module
        // can pass their own binder.
        internal fun createWithTelemetry(
            routeWindowRelativeOffsets: Pair<Distance, Distance>,
            featureToggle: FeatureToggle,
            timeProvider: SystemTimeProvider,
            nativeMapMatcherBinder: NativeMapMatcherBinder = NativeMapMatcherBinderImpl(),
        ): MapMatcher = MapMatcherTelemetryDecorator(
            NativeMapMatcher(
                nativeMapMatcherBinder = nativeMapMatcherBinder,
                routeWindowRelativeOffsets = routeWindowRelativeOffsets,
                featureToggle = featureToggle,
            ),
            timeProvider
        )

        /**
         * Tag for logging.
         */
        private val TAG = NativeMapMatcher::class

        /**
         * Default route window relative offsets.
         * Window of 1 kilometer in both directions.
         */
        private val DEFAULT_ROUTE_WINDOW_RELATIVE_OFFSETS = Pair(
            Distance.meters(-1_000),
            Distance.meters(1_000),
        )
    }
}
