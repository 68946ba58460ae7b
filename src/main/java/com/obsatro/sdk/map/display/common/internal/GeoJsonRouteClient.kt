/*
 * Implements RouteClient by drawing each route as a GeoJSON polyline in one shared "RouteLines"
 * source, plus optional departure and destination markers, and by keeping a RouteState per route
 * in routesById. add creates these pieces, builds instructions when they are visible, and records
 * the ids it needs. remove and removeAll use those recorded ids to take the pieces off the map.
 * update patches the stored feature's color and progress properties through GeoJsonService, and
 * separately rebuilds or keeps instruction overlays; on a progress change it removes every
 * instruction except the one picked for that progress, which it adds. hideRoutes, showRoutes and
 * moveToTop only log a warning.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.collections.binarySearchByOrFirstAfter
import com.obsatro.sdk.geojson.toGeoJsonObject
import com.obsatro.sdk.geojson.toJsonString
import com.obsatro.sdk.geojson.toGeoJsonProperties
import com.obsatro.sdk.geojson.toGeoJsonRgbColor
import com.obsatro.sdk.geojson.feature.Feature
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.PrimitiveId
import com.obsatro.sdk.map.display.geojson.application.GeoJsonService
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonFeatureContent
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonFeatureId
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonSourceId
import com.obsatro.sdk.map.display.marker.GeoJsonMarkerOptions
import com.obsatro.sdk.map.display.polyline.domain.Polyline
import com.obsatro.sdk.map.display.polyline.domain.PolylineId
import com.obsatro.sdk.map.display.route.GeoJsonInstruction
import com.obsatro.sdk.map.display.route.domain.Route
import com.obsatro.sdk.map.display.route.domain.RouteClient
import com.obsatro.sdk.map.display.route.domain.RouteId
import com.obsatro.sdk.map.display.route.domain.RouteUpdate

class GeoJsonRouteClient(
    private val geoJsonService: GeoJsonService,
    private val geoJsonMarkerClient: GeoJsonMarkerClient,
    private val geoJsonPolylineClient: GeoJsonPolylineClient,
) : RouteClient {
    /**
     * Per-route state keyed by route id; remove and the instruction part of update act only on ids
     * present here, and re-adding an id overwrites the stored state.
     */
    private val routesById = mutableMapOf<RouteId, RouteState>()

    companion object {
        // Returned as-is by routeLayerNames, just as markerLayers is by markerLayerNames.
        internal val routeLayers =
            listOf(
                "Route - Route line",
                "Route - Route line outline",
            )
        internal val markerLayers =
            listOf(
                "Route - Route markers",
            )

        // Every route polyline goes into this single source, and update looks up features in it by
        // the route id's value.
        private val routeSourceId = GeoJsonSourceId("RouteLines")

        private val logTag = GeoJsonRouteClient::class

        // Builds the instruction list at most once per state: while state.instructions is non-null
        // a call only logs, so removeInstructions must clear the list before it can be rebuilt.
        private fun createInstructions(state: RouteState) {
            if (state.instructions != null) {
                Logger.d(logTag, message = InstructionsAlreadyAddedMessage(state))
                return
            }
            val route = state.route
            val geometry = route.geometry
            val instructions = route.instructions
            val routeOffsets = route.routeOffsets
            Logger.d(logTag, message = RouteInstructionsLogMessage(route, instructions, geometry, routeOffsets))
            state.instructions = with(GeoJsonInstruction) { instructions.toGeoJsonInstructions(geometry, routeOffsets) }
        }
    }

    /**
     * The route's geoJsonSourceId must be non-null, or requireNotNull throws before anything is
     * drawn, even though the polyline is placed in routeSourceId regardless of that value.
     */
    override fun add(route: Route): Route {
        requireNotNull(route.geoJsonSourceId)
        Logger.d(logTag, message = RouteDescriptionMessage(route))
        val routeId = route.id
        val routeState = RouteState(route)
        // Reusing the route id's value as the polyline id lets remove rebuild the same PolylineId
        // and lets update find the same feature through GeoJsonFeatureId(route.id.value).
        val polylineId = PolylineId(route.id.value)
        val polylineGeometry = route.geometry
        geoJsonPolylineClient.add(
            Polyline(
                id = polylineId,
                geometry = polylineGeometry,
                sourceId = routeSourceId,
                properties =
                    mapOf(
                        "color" to route.color.toGeoJsonRgbColor(),
                        "progress" to route.progress.inMeters().toString(),
                    ).toGeoJsonProperties(),
            ),
        )
        // remove deletes the polyline only when this is set, so a state without a sourceId keeps
        // its line on the map.
        routeState.sourceId = routeSourceId

        // The marker ids are stored so that remove deletes exactly these markers and no others
        // from the shared "RouteMarkers" source.
        if (route.departureMarkerVisible) {
            val departureMarker =
                MarkerFactory.create(
                    GeoJsonMarkerOptions(
                        sourceId = "RouteMarkers",
                        position = route.departure,
                        properties =
                            mapOf(
                                "type" to PolylineType.typeName(1),
                            ).toGeoJsonProperties(),
                    ),
                )
            geoJsonMarkerClient.add(departureMarker)
            routeState.departureMarkerId = departureMarker.id
        }
        if (route.destinationMarkerVisible) {
            val destinationMarker =
                MarkerFactory.create(
                    GeoJsonMarkerOptions(
                        sourceId = "RouteMarkers",
                        position = route.destination,
                        properties =
                            mapOf(
                                "type" to PolylineType.typeName(3),
                            ).toGeoJsonProperties(),
                    ),
                )
            geoJsonMarkerClient.add(destinationMarker)
            routeState.destinationMarkerId = destinationMarker.id
        }
        // When instructions are hidden at add time, no list is built; a later update with
        // areInstructionsVisible = true builds it.
        if (route.areInstructionsVisible) createInstructions(routeState)
        routesById[routeId] = routeState
        return route
    }

    /**
     * Calls remove on each instruction and then clears the list, which allows createInstructions
     * to run again; if no list exists it only logs.
     */
    private fun removeInstructions(state: RouteState) {
        Logger.d(logTag, message = RemoveRouteLogMessage(state))
        val instructions = state.instructions
        if (instructions == null) {
            Logger.d(logTag, message = RemoveNoInstructionsLogMessage(state))
            return
        }
        instructions.forEach { it.remove(geoJsonPolylineClient, geoJsonMarkerClient) }
        state.instructions = null
    }

    /**
     * Linear scan in insertion order, matching each route id's value wrapped as a PrimitiveId;
     * returns the first match or null.
     */
    override fun findRouteId(id: PrimitiveId): RouteId? =
        routesById.firstNotNullOfOrNull { (routeId, state) -> if (PrimitiveId(state.route.id.value) == id) routeId else null }

    override fun hideRoutes() {
        Logger.w(logTag, message = HideRoutesLogMessage)
    }

    override fun markerLayerNames(): List<String> = markerLayers

    override fun moveToTop(id: RouteId) {
        Logger.w(logTag, message = MoveToTopLogMessage)
    }

    /**
     * Tears down in order: instructions, then both markers, then the polyline, which is identified
     * only by its id and source, so an empty geometry is enough; an unknown id changes nothing on
     * the map.
     */
    override fun remove(id: RouteId) {
        routesById[id]?.let { state ->
            removeInstructions(state)
            state.departureMarkerId?.let { geoJsonMarkerClient.remove(it) }
            state.destinationMarkerId?.let { geoJsonMarkerClient.remove(it) }

            state.sourceId?.let {
                geoJsonPolylineClient.remove(
                    Polyline(
                        id = PolylineId(state.route.id.value),
                        geometry = emptyList(),
                        sourceId = it,
                    ),
                )
            }
        }
        routesById.remove(id)
    }

    /**
     * The keys are copied first because remove mutates routesById during the loop, which would
     * otherwise throw ConcurrentModificationException.
     */
    override fun removeAll() {
        routesById.keys.toList().forEach { remove(it) }
        routesById.clear()
    }

    override fun routeLayerNames(): List<String> = routeLayers

    override fun showRoutes() {
        Logger.w(logTag, message = ShowRoutesLogMessage)
    }

    /**
     * Two independent parts: a property patch of the line feature, and instruction handling; each
     * is skipped when its relevant fields are all null.
     */
    override fun update(
        route: Route,
        routeUpdate: RouteUpdate,
    ) {
        // For example, an update that sets only instructions skips the patch and goes straight to
        // instruction handling.
        if (routeUpdate.color == null && routeUpdate.progress == null) {
            Logger.i(logTag, message = UpdateIgnoredLogMessage)
        } else {
            Logger.d(logTag, message = RouteUpdateLogMessage(route, routeUpdate))

            // Reads the stored feature JSON, parses it, copies it with properties mapped from the
            // update, and writes it back; missing content or content that is not a Feature only
            // logs a warning.
            val source = geoJsonService.getSource(routeSourceId)
            val featureId = GeoJsonFeatureId(route.id.value)
            val featureContent = source.getFeatureContent(featureId)

            (featureContent?.value?.toGeoJsonObject() as? Feature)?.let {
                source.updateFeatures(
                    featureId,
                    GeoJsonFeatureContent(it.copyWithProperties(RouteUpdatePropertiesMapper(routeUpdate)).toJsonString()),
                )
            } ?: Logger.w(logTag, message = RouteFeatureNotFoundMessage(route))
        }

        // Runs even when the property patch above ran or was skipped, because visibility,
        // instructions and progress each affect the overlays.
        if (routeUpdate.areInstructionsVisible == null &&
            routeUpdate.progress == null &&
            routeUpdate.instructions == null
        ) {
            Logger.i(logTag, message = SkippingInstructionsUpdateMessage)
        } else {
            Logger.d(logTag, message = RouteInstructionsUpdateMessage(route, routeUpdate))

            // A route that is not tracked ends the whole update here, after any property patch has
            // already been written.
            val state = routesById[route.id] ?: return
            // true builds the list (a no-op if one exists); false removes all instructions and
            // clears the list.
            routeUpdate.areInstructionsVisible?.let { areVisible ->
                when (areVisible) {
                    true -> createInstructions(state)
                    false -> removeInstructions(state)
                }
            }
            // New instructions are taken only while a list exists, so they are dropped while
            // instructions are hidden; they are built from the stored route's geometry and
            // offsets, not from the argument route.
            routeUpdate.instructions?.takeIf { state.instructions != null }?.let { instructions ->
                Logger.d(logTag, message = InstructionsUpdateLogMessage(state, instructions))
                var geoJsonInstructions =
                    with(GeoJsonInstruction) { instructions.toGeoJsonInstructions(state.route.geometry, state.route.routeOffsets) }
                // Keep the instruction that is currently added in place of the new one at the same route offset.
                state.instructions?.firstOrNull { it.isAdded }?.let {
                    // Tracks whether the currently added instruction took the place of a new one;
                    // if no new instruction shares its offset, it is removed from the map, because
                    // once state.instructions is replaced nothing else could reach it.
                    var hasRetainedInstruction = false
                    geoJsonInstructions =
                        geoJsonInstructions.map { instruction ->
                            if (instruction.routeOffset == it.routeOffset) {
                                Logger.d(logTag, message = InstructionRetainedLogMessage(it))
                                hasRetainedInstruction = true
                                it
                            } else {
                                instruction
                            }
                        }
                    if (!hasRetainedInstruction) {
                        it.remove(geoJsonPolylineClient, geoJsonMarkerClient)
                    }
                }
                state.instructions = geoJsonInstructions
            }
            // Runs last, so it sees the list after any visibility change or replacement above;
            // with no list, progress has no effect on the overlays.
            routeUpdate.progress?.let { progress ->
                state.instructions?.let { instructions ->
                    val activeInstruction = instructions.binarySearchByOrFirstAfter(progress, ProgressComparator)
                    // Every other instruction is removed before the active one is added; when none
                    // is found, all are removed and nothing is added.
                    instructions
                        .filter { it != activeInstruction }
                        .forEach { it.remove(geoJsonPolylineClient, geoJsonMarkerClient) }
                    activeInstruction?.add(geoJsonPolylineClient, geoJsonMarkerClient)
                }
            }
        }
    }
}
