// Stand-in for a missing part of the SDK: what a map is built on: the map engine's clients and the
// messengers of its events.
package com.obsatro.sdk.map.display

import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.map.display.camera.domain.CameraClient
import com.obsatro.sdk.map.display.camera.domain.CameraOperatorClient
import com.obsatro.sdk.map.display.circle.domain.CircleClient
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonClient
import com.obsatro.sdk.map.display.gesture.domain.InteractionClient
import com.obsatro.sdk.map.display.location.domain.LocationClient
import com.obsatro.sdk.map.display.map.domain.MapControlClient
import com.obsatro.sdk.map.display.map.domain.MapConversionsClient
import com.obsatro.sdk.map.display.map.domain.MapLifecycleClient
import com.obsatro.sdk.map.display.marker.domain.MarkerClient
import com.obsatro.sdk.map.display.polygon.domain.PolygonClient
import com.obsatro.sdk.map.display.polygon.domain.PolygonOverlayClient
import com.obsatro.sdk.map.display.polyline.domain.PolylineClient
import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeatureClient
import com.obsatro.sdk.map.display.route.domain.LaneClient
import com.obsatro.sdk.map.display.route.domain.RouteClient
import com.obsatro.sdk.map.display.style.domain.StyleClient
import com.obsatro.sdk.map.display.style.domain.StyleContentPreloader
import com.obsatro.sdk.map.display.style.domain.StyleLoader
import com.obsatro.sdk.map.display.style.domain.StyleRepository
import com.obsatro.sdk.map.display.vehicle.domain.VehicleRepository

interface MapInfrastructureContext : AutoCloseable {
    val mapControlClient: MapControlClient
    val mapConvertersClient: MapConversionsClient
    val mapLifecycleClient: MapLifecycleClient
    val cameraClient: CameraClient
    val cameraOperatorClient: CameraOperatorClient
    val geoJsonClient: GeoJsonClient
    val interactionClient: InteractionClient
    val polylineClient: PolylineClient
    val polygonClient: PolygonClient
    val polygonOverlayClient: PolygonOverlayClient
    val circleClient: CircleClient
    val markerClient: MarkerClient
    val routeClient: RouteClient
    val laneClient: LaneClient
    val locationClient: LocationClient
    val styleClient: StyleClient
    val styleContentPreloader: StyleContentPreloader
    val styleLoader: StyleLoader
    val styleRepository: StyleRepository
    val vehicleRepository: VehicleRepository
    val renderedFeatureClient: RenderedFeatureClient

    val cameraEventMessenger: EventMessenger
    val circleEventMessenger: EventMessenger
    val gestureEventMessenger: EventMessenger
    val locationMessenger: EventMessenger
    val mapEventMessenger: EventMessenger
    val mapFrameEventMessenger: EventMessenger
    val mapGestureEventMessenger: EventMessenger
    val markerEventMessenger: EventMessenger
    val polygonEventMessenger: EventMessenger
    val polylineEventMessenger: EventMessenger
    val routeEventMessenger: EventMessenger
    val styleEventMessenger: EventMessenger
    val trafficIncidentGestureEventMessenger: EventMessenger
    val unconsumedMapGestureEvent: EventMessenger
}
