package com.obsatro.sdk.map.display

import com.obsatro.sdk.map.display.camera.CameraController
import com.obsatro.sdk.map.display.circle.CircleController
import com.obsatro.sdk.map.display.common.internal.VehicleController
import com.obsatro.sdk.map.display.copyright.CopyrightsController
import com.obsatro.sdk.map.display.gesture.GesturesController
import com.obsatro.sdk.map.display.location.LocationController
import com.obsatro.sdk.map.display.map.MapController
import com.obsatro.sdk.map.display.marker.MarkerController
import com.obsatro.sdk.map.display.polygon.PolygonController
import com.obsatro.sdk.map.display.polygon.PolygonOverlayController
import com.obsatro.sdk.map.display.polyline.PolylineController
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureController
import com.obsatro.sdk.map.display.route.RouteController
import com.obsatro.sdk.map.display.style.StyleController
import com.obsatro.sdk.map.display.traffic.TrafficController

/**
 * The TomTomMap class combines the map controllers behind a single object.
 *
 * It delegates to controllers that manage various aspects of the map such as
 * routes, markers, camera, style, location, etc.
 *
 * @property routeController The route controller.
 * @property mapController The map controller.
 * @property markerController The marker controller.
 * @property circleController The circle controller.
 * @property polygonController The polygon controller.
 * @property polygonOverlayController The polygon overlay controller.
 * @property polylineController The polyline controller.
 * @property cameraController The camera controller.
 * @property styleController The style controller.
 * @property locationController The location controller.
 * @property copyrightsController The copyrights controller.
 * @property gesturesController The gestures controller.
 * @property trafficController The traffic controller.
 * @property renderedFeatureController The rendered feature controller.
 * @property vehicleController The vehicle controller.
 */
class TomTomMap internal constructor(
    private val routeController: RouteController,
    private val mapController: MapController,
    private val markerController: MarkerController,
    private val circleController: CircleController,
    private val polygonController: PolygonController,
    private val polygonOverlayController: PolygonOverlayController,
    private val polylineController: PolylineController,
    private val cameraController: CameraController,
    private val styleController: StyleController,
    private val locationController: LocationController,
    private val copyrightsController: CopyrightsController,
    private val gesturesController: GesturesController,
    private val trafficController: TrafficController,
    private val renderedFeatureController: RenderedFeatureController,
    private val vehicleController: VehicleController,
) : RouteController by routeController,
    MapController by mapController,
    MarkerController by markerController,
    CircleController by circleController,
    PolygonController by polygonController,
    PolygonOverlayController by polygonOverlayController,
    PolylineController by polylineController,
    CameraController by cameraController,
    StyleController by styleController,
    LocationController by locationController,
    CopyrightsController by copyrightsController,
    GesturesController by gesturesController,
    TrafficController by trafficController,
    RenderedFeatureController by renderedFeatureController,
    VehicleController by vehicleController {

    /**
     * Removes all routes, all markers, all circles, all polygons,
     * all polylines, all polygon overlays from the map.
     */
    fun clear() {
        // Each call runs in sequence with no try/catch, so if one removal throws, the later ones
        // never run and the map is left partly cleared. These unqualified calls have no body in
        // this class and are resolved through the `by` delegation in the header, so they act on
        // the controllers passed to the constructor.
        removeMarkers()
        removeRoutes()
        removePolygons()
        removePolygonOverlays()
        removeCircles()
        removePolylines()
    }
}
