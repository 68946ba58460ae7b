/*
 * Implements the route and lane controller as a thin front over two services. Each public call
 * first checks that this instance is still open and on the expected thread, and that the relevant
 * service is open. It then turns public option objects into domain objects, passes them to a
 * client for drawing, and records them in the service's list. Callers get back lightweight handles
 * that hold only an id and the service. Route clicks arrive as events on the messenger this
 * instance registers with when built, and are passed to the registered click listeners until close
 * unregisters it.
 */
package com.obsatro.sdk.map.display.common.internal

import android.graphics.Color
import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.collections.addOrThrow
import com.obsatro.sdk.common.event.EventListener
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.common.event.register
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.location.GeoLineSegment
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonSourceId
import com.obsatro.sdk.map.display.route.GeoJsonRouteOptions
import com.obsatro.sdk.map.display.route.Lane
import com.obsatro.sdk.map.display.route.LaneOptions
import com.obsatro.sdk.map.display.route.Route
import com.obsatro.sdk.map.display.route.RouteClickListener
import com.obsatro.sdk.map.display.route.RouteController
import com.obsatro.sdk.map.display.route.RouteOptions
import com.obsatro.sdk.map.display.route.RouteSectionType
import com.obsatro.sdk.map.display.route.domain.LaneId
import com.obsatro.sdk.map.display.route.domain.RouteClicked
import com.obsatro.sdk.map.display.route.domain.RouteEvent
import com.obsatro.sdk.map.display.route.domain.RouteId
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds no route or lane data of its own apart from the click listeners and the closed flag, so
 * the routes and lanes lists read here are the ones kept by the two services.
 */
internal class RouteControllerImpl(
    private val routeService: RouteOverviewController,
    private val laneService: LaneService,
    private val eventChannel: EventMessenger
) : RouteController,
    EventListener<RouteEvent>,
    AutoCloseable {

    /**
     * Set once by close and never reset; once it is true, every public method fails with
     * IllegalStateException through checkNotClosed.
     */
    private var closed: Boolean = false

    init {
        // Ties this instance to the messenger until close unregisters it; onEvent is the receiving
        // end.
        eventChannel.register(this)
    }

    /** Asserts that the route controller has not been closed */
    private fun checkNotClosed() {
        check(!closed) { "Instance has been closed." }
    }

    override fun onEvent(event: RouteEvent) {
        checkNotClosed()
        ThreadChecker.checkThread()

        // Only RouteClicked is acted on; any other RouteEvent subtype falls through this when and
        // is ignored.
        when (event) {
            is RouteClicked -> onRouteClicked(event)
        }
    }

    //region Routes
    override fun addRoute(options: RouteOptions): Route {
        checkNotClosed()
        ThreadChecker.checkThread()
        // The route service must be open as well as this controller, and the check runs before any
        // pin image is added to its image service.
        routeService.ensureOpen()

        // The id is made first because the pin image names below are derived from it through
        // pinName.
        val id = RouteId()
        // Each optional pin image is registered with the image service only when given; the result
        // of addImage is stored in the domain route, and a missing image stays null.
        val departureMarkerPinImage = options.departureMarkerPinImage?.let {
            routeService.imageService.addImage(
                RouteOverviewController.pinName(id),
                it,
            )
        }
        val destinationMarkerPinImage = options.destinationMarkerPinImage?.let {
            routeService.imageService.addImage(
                RouteOverviewController.pinName(id),
                it,
            )
        }
        val reachableDistanceMarkerPinImage = options.reachableDistanceMarkerPinImage?.let {
            routeService.imageService.addImage(
                RouteOverviewController.pinName(id),
                it,
            )
        }

        // Without given offsets, use the cumulative distances along the geometry, starting at zero
        val offset = options.routeOffset.takeIf { offsets ->
            offsets.isNotEmpty()
        } ?: run {
            // An empty geometry yields an empty offset list rather than a lone zero, and a single
            // point yields [0] because dropLast leaves no pair to walk.
            if (options.geometry.isEmpty()) {
                return@run listOf()
            }
            var accumulatedOffset = Distance.Companion.ZERO
            val offsets = mutableListOf<Distance>()
            // Walks each consecutive pair of points: for A, B, C with A to B 100 m and B to C 50 m
            // this adds 100 m and then 150 m, and the zero inserted at index 0 makes [0, 100,
            // 150], one offset per point.
            options.geometry.dropLast(1).forEachIndexed { index, start ->
                val end = options.geometry[index + 1]
                accumulatedOffset += GeoLineSegment(start, end).distance
                offsets.add(accumulatedOffset)
            }
            offsets.add(0, Distance.Companion.ZERO)
            return@run offsets
        }

        // Each section keeps the first and last index of its range; only Tunnel and NonDrivable
        // are mapped, and any other type throws IllegalArgumentException, so addRoute fails before
        // anything is drawn or recorded.
        val sections: Either<String, List<com.obsatro.sdk.map.display.route.domain.RouteSection>> = Either.right(
            options.sections.map { section ->
                com.obsatro.sdk.map.display.route.domain.RouteSection(
                    section.indexRange.first,
                    section.indexRange.last,
                    when (section.type) {
                        RouteSectionType.Tunnel -> com.obsatro.sdk.map.display.route.domain.RouteSectionType.TUNNEL
                        RouteSectionType.NonDrivable -> com.obsatro.sdk.map.display.route.domain.RouteSectionType.NON_DRIVABLE
                        else -> throw IllegalArgumentException("Missing route section mapping for ${section.type}")
                    },
                    section.textureUri,
                )
            }
        )

        // A route is marked reachable only when an unreachable color was given; the GeoJSON
        // overload always passes false.
        val isReachable = options.unreachableColor != null

        return when (sections) {
            is Either.Left -> throw IllegalArgumentException(sections.leftValue)
            is Either.Right -> {
                // Arguments are positional, so their order must match the domain Route constructor
                // exactly.
                val route = com.obsatro.sdk.map.display.route.domain.Route(
                    id,
                    options.geometry,
                    options.color,
                    options.outlineWidth,
                    options.widths,
                    options.isVisible,
                    options.progress,
                    options.instructions,
                    options.areInstructionsVisible,
                    options.tag,
                    options.departureMarkerVisible,
                    options.destinationMarkerVisible,
                    options.isFollowable,
                    offset,
                    sections.rightValue,
                    departureMarkerPinImage,
                    destinationMarkerPinImage,
                    options.departure,
                    options.destination,
                    options.reachableDistance,
                    isReachable,
                    options.unreachableColor,
                    options.reachableDistanceMarkerVisible,
                    reachableDistanceMarkerPinImage,
                    options.instructionArrowColor,
                )
                // The route is drawn by the client and then recorded in the service's list, which
                // the routes property, zoomToRoutes and removeRoutes read; the caller gets a
                // handle holding just the id and the service.
                routeService.routeClient.add(route)
                routeService.routes.add(route)
                Route(route.id, routeService)
            }
        }
    }

    /**
     * Builds a route from GeoJSON options with fixed styling: cyan color, outline width 2.0,
     * default widths, no departure or destination points or pin images, reachability off with gray
     * unreachable color, and white instruction arrows. The source id serves as both the tag and
     * the GeoJSON source, and the given offsets are used as they are, without the cumulative
     * computation done for RouteOptions.
     */
    override fun addRoute(options: GeoJsonRouteOptions): Route {
        checkNotClosed()
        ThreadChecker.checkThread()
        routeService.ensureOpen()

        val sections: Either<String, List<com.obsatro.sdk.map.display.route.domain.RouteSection>> = Either.right(
            options.sections.map { section ->
                com.obsatro.sdk.map.display.route.domain.RouteSection(
                    section.indexRange.first,
                    section.indexRange.last,
                    when (section.type) {
                        RouteSectionType.Tunnel -> com.obsatro.sdk.map.display.route.domain.RouteSectionType.TUNNEL
                        RouteSectionType.NonDrivable -> com.obsatro.sdk.map.display.route.domain.RouteSectionType.NON_DRIVABLE
                        else -> throw IllegalArgumentException("Missing route section mapping for ${section.type}")
                    },
                    section.textureUri,
                )
            }
        )

        return when (sections) {
            is Either.Left -> throw IllegalArgumentException(sections.leftValue)
            is Either.Right -> {
                val route = com.obsatro.sdk.map.display.route.domain.Route(
                    RouteId(),
                    options.geometry,
                    Color.CYAN,
                    2.0,
                    RouteOptions.DEFAULT_WIDTHS,
                    options.visible,
                    options.progress,
                    options.instructions,
                    options.areInstructionsVisible,
                    options.sourceId,
                    options.departureMarkerVisible,
                    options.destinationMarkerVisible,
                    options.isFollowable,
                    options.routeOffsets,
                    sections.rightValue,
                    null,
                    null,
                    null,
                    null,
                    options.reachableDistance,
                    false,
                    Color.GRAY,
                    false,
                    null,
                    Color.WHITE,
                    GeoJsonSourceId(options.sourceId),
                    options.properties,
                )
                // Goes to the GeoJSON client instead of the regular one but shares the same routes
                // list, so zoomToRoutes and removeRoutes cover both kinds.
                routeService.geoJsonRouteClient.add(route)
                routeService.routes.add(route)
                Route(route.id, routeService)
            }
        }
    }

    override val routes: List<Route>
        get() {
            checkNotClosed()
            ThreadChecker.checkThread()
            routeService.ensureOpen()
            // Each read builds new handles from a snapshot of the service's list, so the returned
            // list does not change when routes are added or removed later.
            return routeService.routes.toList().map {
                Route(it.id, routeService)
            }
        }

    override fun addRouteClickListener(listener: RouteClickListener) {
        checkNotClosed()
        ThreadChecker.checkThread()
        clickListeners.addOrThrow(listener)
    }

    override fun removeRouteClickListener(listener: RouteClickListener) {
        checkNotClosed()
        ThreadChecker.checkThread()
        // Removing a listener that is not in the set does nothing.
        clickListeners.remove(listener)
    }

    override fun setRoutesVisibility(visible: Boolean) {
        checkNotClosed()
        ThreadChecker.checkThread()
        routeService.ensureOpen()
        if (visible) {
            routeService.routeClient.showRoutes()
        } else {
            routeService.routeClient.hideRoutes()
        }
    }

    override fun zoomToRoutes() {
        checkNotClosed()
        ThreadChecker.checkThread()
        routeService.ensureOpen()
        // Null leaves the padding to fitRoutesInView; the overload below forwards an explicit
        // value instead.
        routeService.fitRoutesInView(routeService.routes, null)
    }

    override fun zoomToRoutes(padding: Int) {
        checkNotClosed()
        ThreadChecker.checkThread()
        routeService.ensureOpen()
        routeService.fitRoutesInView(routeService.routes, padding)
    }

    override fun removeRoutes() {
        checkNotClosed()
        ThreadChecker.checkThread()
        routeService.ensureOpen()
        // Pin images are removed per route id before the list is cleared, because the ids are
        // known only from that list. Both clients are then emptied, since routes may have come
        // through either addRoute.
        routeService.routes.forEach {
            routeService.imageService.removeImages(
                RouteOverviewController.pinName(it.id),
            )
        }
        routeService.routeClient.removeAll()
        routeService.geoJsonRouteClient.removeAll()
        routeService.routes.clear()
    }
    //endregion

    //region Lanes
    override val lanes: List<Lane>
        get() {
            checkNotClosed()
            ThreadChecker.checkThread()
            laneService.ensureOpen()
            return laneService.lanes.toList().map {
                // Lane handles take the raw id value rather than the LaneId wrapper.
                Lane(it.id.value, laneService)
            }
        }

    override fun addLane(options: LaneOptions): Lane {
        checkNotClosed()
        ThreadChecker.checkThread()
        laneService.ensureOpen()
        val laneId = LaneId()
        val lane = com.obsatro.sdk.map.display.route.domain.Lane(
            laneId,
            options.geometry,
        )
        // The lane is drawn by the client and then kept in the service's list, which the lanes
        // property and removeLanes read.
        laneService.laneClient.add(lane)
        laneService.lanes.add(lane)
        return Lane(lane.id.value, laneService)
    }

    override fun setLanesVisibility(visible: Boolean) {
        checkNotClosed()
        ThreadChecker.checkThread()
        laneService.ensureOpen()
        if (visible) {
            laneService.laneClient.show()
        } else {
            laneService.laneClient.hide()
        }
    }

    override fun removeLanes() {
        checkNotClosed()
        ThreadChecker.checkThread()
        laneService.ensureOpen()
        laneService.laneClient.clear()
        laneService.lanes.clear()
    }
    //endregion

    //region Clicks
    private val clickListeners = CopyOnWriteArraySet<RouteClickListener>()
    /**
     * Iterating the copy-on-write set walks a snapshot, so a listener that removes itself during
     * its callback does not disturb this loop; each listener gets its own new handle for the
     * clicked route's id.
     */
    private fun onRouteClicked(event: RouteClicked) {
        checkNotClosed()
        clickListeners.forEach {
            it.onRouteClick(Route(event.route.id, routeService))
        }
    }
    //endregion

    override fun close() {
        // The thread check runs before the closed check, so close from the wrong thread fails even
        // after closing, while a second call on the right thread just returns.
        ThreadChecker.checkThread()
        if (closed) {
            return
        }
        // Listeners are dropped and the registration undone before the flag is set, so no further
        // clicks reach anyone.
        clickListeners.clear()
        eventChannel.unregister(this)
        closed = true
    }
}
