package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.CompositeAutoCloseable
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.route.domain.Route
import com.obsatro.sdk.map.display.route.domain.RouteClient
import com.obsatro.sdk.map.display.route.domain.RouteId
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Manipulates route overview that includes camera and rendered object operations
 *
 * @param routeClient service to manipulate route paths
 * @param geoJsonRouteClient service to manipulate route paths defined using geo json sources
 * @param imageService service to register and use images on map
 * @param cameraService service to fit camera to routes
 * @param renderedFeatureService service to get rendered object
 * @param eventPublisher service to publish events
 */
internal class RouteOverviewController(
    val routeClient: RouteClient,
    val geoJsonRouteClient: GeoJsonRouteClient,
    val imageService: GestureBundle,
    private val cameraService: CameraService,
    private val renderedFeatureService: RenderedFeatureService,
    val eventPublisher: EventMessenger,
) : AutoCloseable {

    /**
     * Both are shared objects rather than per-instance values.
     */
    private val widthSpanSelector = WidthSpanSelector
    private val routeSectionCreator = RouteSectionCreator

    /**
     * Every layer click registration is kept here so that close() releases all of them together.
     */
    private val closeables = CompositeAutoCloseable()
    val routes = mutableListOf<Route>()
    private val listener = RouteClickedHandler(this)
    private var closed = false

    init {
        // toSet drops repeated layer names, so each name gets one listener from its loop.
        val markerLayers = GeoJsonRouteClient.markerLayers.toSet()
        val routeLayers = (routeClient.routeLayerNames() + GeoJsonRouteClient.routeLayers).toSet()

        markerLayers.forEach {
            closeables.add(renderedFeatureService.addLayerClickListener(it, listener))
        }
        routeLayers.forEach {
            closeables.add(renderedFeatureService.addLayerClickListener(it, listener))
        }
    }

    /**
     * Closes the service and remove all rendered objects
     */
    override fun close() {
        // A repeated close() returns here and removes nothing a second time.
        if (closed) return

        closeables.close()

        // Routes are removed from both clients, since a route may be held by either one.
        routeClient.removeAll()
        geoJsonRouteClient.removeAll()

        closed = true
    }

    fun ensureOpen() {
        check(!closed) { "Instance has been closed." }
    }

    /**
     * Fits the camera to show all provided routes in view.
     *
     * @param routes routes to be visible on the map screen
     * @param padding value of the boundary space
     */
    fun fitRoutesInView(routes: List<Route>, padding: Int?) {
        // Points of all routes are pooled so that the bounding box covers every route at once.
        val listGeometry: MutableList<GeoPoint> = mutableListOf()
        routes.forEach { route ->
            listGeometry.addAll(route.geometry)
        }
        val bbox = GeoBoundingBox.fromCoordinates(listGeometry)
        val cameraOption = CameraOptions(
            boundingBox = bbox,
            padding = padding
        )
        // The camera moves to the box over ROUTE_FIT_DURATION, which is 1.5 s.
        cameraService.updateCamera(cameraOption, ROUTE_FIT_DURATION)
    }

    /**
     * Fetches the appropriate route client based on the provided route ID.
     *
     * @param routeId The ID of the route to find the client for.
     */
    fun getRouteClientById(routeId: Long): RouteClient? {
        // The raw id is wrapped in RouteId before comparing. The result is null when no held route
        // has this id.
        val route = routes.firstOrNull { it.id == RouteId(routeId) }
        // Routes with a geo json source id belong to geoJsonRouteClient, and all others to
        // routeClient.
        return route?.let { if (route.geoJsonSourceId != null) geoJsonRouteClient else routeClient }
    }

    companion object {
        private val ROUTE_FIT_DURATION = 1500.toDuration(DurationUnit.MILLISECONDS)

        /**
         * For example, pinName(42) gives "42_pin".
         */
        fun pinName(routeId: RouteId) = "${routeId}_pin"
    }
}
