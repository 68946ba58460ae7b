/*
 * Decides, for each navigation snapshot, whether to return the cached lane guidance list, nothing,
 * or a freshly built list. generate first rejects snapshots taken before departure, without
 * projected sections, or after deviation. It then checks progress and the cached list's sections
 * against serviceState and reuses the cached list where it still applies. Otherwise the route
 * stretch for the upcoming maneuvers becomes a route window request and the builder produces a
 * list. Geometry trimming runs on it unless the NdsLiveFeature toggle is on, and a non-null result
 * is saved in serviceState for later calls.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.application

import com.obsatro.quantity.Distance
import com.obsatro.sdk.datamanagement.datastore.StoreAccess
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.datamanagement.navigationtile.featuretoggle.NdsLiveFeature
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.mapreferences.unified.UnifiedMapPosition
import com.obsatro.sdk.mapreferences.unified.UnifiedMapReferences
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.RouteSnapshot
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList
import com.obsatro.sdk.navigation.lanepathgenerator.common.MapAdapter
import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.LaneGuidanceBuilder
import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.LaneGuidanceSanitizer
import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.LanePathGeneratorServiceState
import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.ManeuversSelector
import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.RouteStretchGenerator
import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.intersectedRouteWindowArcs
import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.intersectedSections
import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.toRouteWindowArcsAndMapPositions
import com.obsatro.sdk.navigation.lanepathgenerator.common.internal.LaneLevelNavigationRequest
import com.obsatro.sdk.navigation.lanepathgenerator.common.internal.RouteWindow
import com.obsatro.sdk.navigation.routeprojection.ProjectedRoute
import com.obsatro.sdk.navigation.routeprojection.ProjectedRouteSection
import com.obsatro.sdk.routing.route.instruction.Instruction

internal class LanePathGeneratorService(
    private val laneGuidanceBuilder: LaneGuidanceBuilder,
    private val maneuversSelector: ManeuversSelector,
    private val routeStretchGenerator: RouteStretchGenerator,
    private val laneGuidanceListSanitizer: LaneGuidanceSanitizer,
    val serviceState: LanePathGeneratorServiceState,
    private val mapAdapter: MapAdapter,
) {

    fun generate(navigationSnapshot: NavigationSnapshot): LaneGuidanceList? {
        Logger.d(TAG) { "Generating lane guidance list" }

        val tripSnapshot = navigationSnapshot.tripSnapshot

        if (!hasDeparted(navigationSnapshot) || hasNoValidRouteOrHasDeviated(navigationSnapshot)) {
            return null
        }

        // These cannot fail here: hasNoValidRouteOrHasDeviated returns true whenever the trip
        // snapshot, active route or projection is null, so reaching this line proves all three
        // exist.
        val route = requireNotNull(tripSnapshot?.activeRoute)
        val routeProjection = requireNotNull(route.projection)

        Logger.d(TAG) { "Previous lane guidance list: ${serviceState.laneGuidanceList}" }

        val progress = route.routeProgress
        val isDistanceWithinGuidance = serviceState.distanceIsWithinGuidance(progress.distanceAlongRoute)
        // Holds the sections of the current projection that the cached list covers. With no cached
        // list this is an empty list, which routeSectionsMatch still checks.
        val previousSections = serviceState.laneGuidanceList?.let {
            routeProjection.intersectedSections(it)
        } ?: emptyList()
        val sectionsMatch = routeSectionsMatch(previousSections)

        // The cached list is returned unchanged while progress lies inside it and its sections
        // still match. A new list is requested instead when serviceState reports the last
        // instruction behind and maneuversSelector reports a supported instruction ahead.
        if (
            isDistanceWithinGuidance
            && sectionsMatch
            && !shouldRequestNewLaneGuidanceList(
                progress.distanceAlongRoute,
                getInstructionsOnRoute(navigationSnapshot)
            )
        ) {
            Logger.d(TAG) {
                "Distance ${progress.distanceAlongRoute} is inside the current lane guidance list"
            }

            return serviceState.laneGuidanceList
        }

        val followingManeuvers = getFollowingInstructionsOnRoute(navigationSnapshot)

        // Without upcoming instructions there is nothing to guide toward, so null is returned and
        // the cached list stays in serviceState.
        if (followingManeuvers.isEmpty()) {
            Logger.d(TAG) {
                "No following maneuvers, instructions on route: ${getInstructionsOnRoute(navigationSnapshot)}"
            }
            return null
        }

        // Outside the current guidance, but a recommendation for the same following maneuvers
        // already exists, so it is reused instead of generating a new list.
        if (
            !isDistanceWithinGuidance
            && sectionsMatch
            && serviceState.recommendationAlreadyGenerated(followingManeuvers)
        ) {
            Logger.d(TAG) { "Recommendation already generated, reusing lane guidance list" }
            return serviceState.laneGuidanceList
        }

        return generateLaneGuidanceList(
            routeProjection,
            route,
            followingManeuvers,
            mapAdapter.storeAccess
        )
    }

    private fun getFollowingInstructionsOnRoute(
        navigationSnapshot: NavigationSnapshot
    ): List<Instruction> {
        // The non-null assertion relies on the checks in generate; a snapshot without a trip
        // snapshot throws NullPointerException here.
        val tripSnapshot = navigationSnapshot.tripSnapshot!!
        val distanceAlongRoute = tripSnapshot.activeRoute.routeProgress.distanceAlongRoute
        return maneuversSelector.nextInstructions(
            distanceAlongRoute,
            getInstructionsOnRoute(navigationSnapshot)
        )
    }

    private fun hasDeparted(navigationSnapshot: NavigationSnapshot): Boolean {
        val distanceAlongRoute =
            navigationSnapshot.tripSnapshot?.activeRoute?.routeProgress?.distanceAlongRoute
                ?: Distance.ZERO
        // A missing trip snapshot, route or progress counts as zero distance. For example, 0 m
        // along the route reports not departed and generate returns null.
        return (distanceAlongRoute > Distance.ZERO).also {
            if (!it) {
                Logger.d(TAG) { "Not departed yet" }
            }
        }
    }

    private fun hasNoValidRouteOrHasDeviated(navigationSnapshot: NavigationSnapshot): Boolean {
        val tripSnapshot = navigationSnapshot.tripSnapshot
        val routeIsEmpty = tripSnapshot?.activeRoute?.projection?.sections.isNullOrEmpty()
        val hasDeviated = tripSnapshot?.hasDeviated ?: false

        // An empty or missing section list is checked before deviation, so such a snapshot is
        // rejected whatever hasDeviated says.
        if (routeIsEmpty) {
            Logger.d(TAG) { "Active route has no projected sections" }
            return true
        }

        return hasDeviated.also {
            if (it) {
                Logger.d(TAG) { "Route has deviated" }
            }
        }
    }

    private fun generateLaneGuidanceList(
        projection: ProjectedRoute,
        route: RouteSnapshot,
        followingManeuvers: List<Instruction>,
        storeAccess: StoreAccess
    ): LaneGuidanceList? {
        val routeStretch = routeStretchGenerator.routeStretch(
            projection,
            route.routePlan.route,
            followingManeuvers
        )
        Logger.d(TAG) { "Route stretch: $routeStretch" }

        // A missing stretch returns null, whereas invalid map references below fall back to the
        // cached list.
        if (routeStretch == null) {
            return null
        }

        // Arcs from all stretch sections are concatenated in section order before being paired
        // with their map positions.
        val allRouteWindowArcs = routeStretch.sections
            .flatMap { it.projectedRouteArcs }

        val (arcs, referenceLocations) = allRouteWindowArcs.toRouteWindowArcsAndMapPositions(
            storeAccess
        )

        val unifiedMapReferences = referenceLocations.toUnifiedMapReferences()
        // Invalid map references keep the previously generated list.
        if (!storeAccess.lock().isValidMapReferences(unifiedMapReferences)) {
            Logger.d(TAG) { "Invalid map references: $unifiedMapReferences" }
            return serviceState.laneGuidanceList
        }

        // Arcs are clipped to the stretch's start and end offsets, which also bound the route
        // window sent to the builder.
        val intersectedArcs = arcs.intersectedRouteWindowArcs(
            routeStretch.startOffset,
            routeStretch.endOffset
        )

        val laneGuidanceList = generateLaneGuidanceList(
            LaneLevelNavigationRequest(
                route.routePlan.route.id,
                RouteWindow(
                    startOffset = routeStretch.startOffset,
                    endOffset = routeStretch.endOffset,
                    routeArcs = intersectedArcs,
                )
            )
        )

        // Only a non-null result is saved, together with the maneuvers it was built for and the
        // projection sections it intersects. A null result leaves the earlier recommendation in
        // serviceState.
        return laneGuidanceList?.let {
            val prevLaneGuidanceListIntersection = projection.intersectedSections(it)
            serviceState.saveRecommendation(
                laneGuidanceList,
                followingManeuvers,
                prevLaneGuidanceListIntersection
            )
            return@let it
        }
    }

    private fun generateLaneGuidanceList(
        request: LaneLevelNavigationRequest
    ): LaneGuidanceList? {
        var laneGuidanceList = laneGuidanceBuilder.generateLaneGuidanceList(request)
        if (laneGuidanceList == null) {
            Logger.d(TAG) { "Lane guidance builder returned no list" }
        }

        // The builder's list goes through geometry trimming only when the NdsLiveFeature toggle is
        // off. When the toggle is on, the list is returned as the builder made it.
        laneGuidanceList?.let { nonNullList ->
            laneGuidanceList =
                if (FeatureToggleController.isEnabled(NdsLiveFeature)) {
                    Logger.d(TAG) { "NDS Live is enabled, skipping geometry trimming" }
                    nonNullList
                } else {
                    laneGuidanceListSanitizer.trimByGeometry(nonNullList)
                }

            laneGuidanceList?.let { sanitizedList ->
                Logger.d(TAG) { "Generated lane guidance list: $sanitizedList" }
            }
        }

        if (laneGuidanceList == null) {
            Logger.d(TAG) { "No lane guidance list generated" }
        }

        return laneGuidanceList
    }

    private fun routeSectionsMatch(sections: List<ProjectedRouteSection>): Boolean =
        serviceState.generatedSectionsMatch(sections)

    /**
     * Both conditions must hold. If only one is true, the cached list stays in use as long as the
     * other reuse conditions in generate hold.
     */
    private fun shouldRequestNewLaneGuidanceList(
        distanceAlongRoute: Distance,
        instructions: List<Instruction>
    ) = serviceState.isLastInstructionBehind(distanceAlongRoute)
            && maneuversSelector.hasSupportedInstructionAhead(instructions, distanceAlongRoute)

    /**
     * The version id is taken from the first position alone and applied to every reference, so the
     * list must be non-empty; first() throws on an empty list.
     */
    private fun List<UnifiedMapPosition>.toUnifiedMapReferences(): UnifiedMapReferences {
        return UnifiedMapReferences(
            versionId = first().globalVersionId,
            references = map { it.reference },
        )
    }

    internal companion object {
        private val TAG = LanePathGeneratorService::class
    }

    /**
     * Flattens the instructions of every leg in leg order, and any missing link from trip snapshot
     * to legs yields an empty list. generate calls this again on each use, so the list is rebuilt
     * each time.
     */
    fun getInstructionsOnRoute(navigationSnapshot: NavigationSnapshot): List<Instruction> {
        return navigationSnapshot.tripSnapshot
            ?.activeRoute
            ?.routePlan
            ?.route
            ?.legs
            ?.flatMap { it.instructions }
            ?: emptyList()
    }
}
