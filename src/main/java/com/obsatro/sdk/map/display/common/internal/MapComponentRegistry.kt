package com.obsatro.sdk.map.display.common.internal

import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewConfiguration
import com.obsatro.sdk.common.CompositeAutoCloseable
import com.obsatro.sdk.common.net.header.RequestHeaderProvider
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.featuretoggle.TomTomOrbisMapFeature
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.MapInfrastructureContext
import com.obsatro.sdk.map.display.MapOptions
import com.obsatro.sdk.map.display.common.coroutines.DispatchersConfig
import com.obsatro.sdk.map.display.geojson.application.GeoJsonService
import com.obsatro.sdk.map.display.location.LocationMarker
import com.obsatro.sdk.map.display.location.LocationMarkerOptions

/**
 * A composition root class. Holds dependency graph of all internal components for the map.
 */
internal class MapComponentRegistry(
    val infrastructure: MapInfrastructureContext,
    applicationContext: Context,
    displayMetrics: DisplayMetrics,
    viewConfiguration: ViewConfiguration,
    mapOptions: MapOptions,
) : MapComponent {
    /**
     * Runs once, when the class is first initialized, so Logger is ready before any instance body
     * executes.
     */
    companion object {
        init {
            Logger.initialize()
        }
    }

    /**
     * Must stay above every init block and also-block that adds to it; moved lower, those earlier
     * calls would run while it is still null.
     */
    private val closeables = CompositeAutoCloseable()

    init {
        // Registered first, so the infrastructure is in the set before any service built on its
        // clients.
        closeables.add(infrastructure)
    }

    val trafficIncidentGestureMessenger = infrastructure.trafficIncidentGestureEventMessenger
    val locationMessenger = infrastructure.locationMessenger
    val gestureMessenger = infrastructure.gestureEventMessenger
    /**
     * Kept private: only RenderedFeatureService and GestureProcessor receive it, one as its
     * gesture channel and one as its map gesture messenger.
     */
    private val mapGestureEventMessenger = infrastructure.mapGestureEventMessenger
    val unconsumedMapGestureMessenger = infrastructure.unconsumedMapGestureEvent
    val routeMessenger = infrastructure.routeEventMessenger
    val cameraMessenger = infrastructure.cameraEventMessenger
    val markerMessenger = infrastructure.markerEventMessenger
    val circleMessenger = infrastructure.circleEventMessenger
    val polygonMessenger = infrastructure.polygonEventMessenger
    val polylineMessenger = infrastructure.polylineEventMessenger
    val mapMessenger = infrastructure.mapEventMessenger
    /**
     * Shared by StyleService as its publisher and by TrafficIncidentController as its style event
     * channel.
     */
    private val styleEventMessenger = infrastructure.styleEventMessenger

    init {
        // Only read here; the messenger is not kept.
        infrastructure.mapFrameEventMessenger
    }

    /**
     * Feeds ScreenMetrics and GestureBundle; GestureBundle is then shared by the route, polygon,
     * polyline and marker services, with the route service taking it as imageService.
     */
    private val resourceProvider = ResourceProvider(context = applicationContext)
    private val screenMetrics = ScreenMetrics(applicationContext = applicationContext, displayMetrics = displayMetrics)
    private val mapGestureConfig = MapGestureConfig()
    private val gestureBundle =
        GestureBundle(
            mapGestureConfig = mapGestureConfig,
            screenMetrics = screenMetrics,
            resourceProvider = resourceProvider,
        )

    // Style
    val styleController = StyleService(
        styleClient = infrastructure.styleClient,
        styleLoader = infrastructure.styleLoader,
        styleContentPreloader = infrastructure.styleContentPreloader,
        styleRepository = infrastructure.styleRepository,
        styleEventPublisher = styleEventMessenger,
    ).also {
        // Registered so that closing the registry also closes the style service, which location,
        // traffic and vehicle handling depend on.
        closeables.add(it)
    }

    // Map control
    val mapControl = ForwardingMapService(
        mapControlClient = infrastructure.mapControlClient,
        mapConvertersClient = infrastructure.mapConvertersClient,
    )

    /**
     * Declared before route, circle, polygon, polyline, marker and traffic services because each
     * takes it as a constructor argument; it reads map gestures and passes unconsumed ones on
     * using the main dispatcher.
     */
    val renderedFeatureController = RenderedFeatureService(
        client = infrastructure.renderedFeatureClient,
        mapGestureChannel = mapGestureEventMessenger,
        unconsumedMapGestureEventPublisher = unconsumedMapGestureMessenger,
        mainDispatcher = DispatchersConfig.main,
    ).also { closeables.add(it) }

    /**
     * The same cameraClient also feeds CameraEventController below, so camera control and camera
     * events share one client.
     */
    val cameraController = CameraService(
        cameraControl = infrastructure.cameraClient,
        cameraGestureFilter = infrastructure.cameraOperatorClient,
    ).also { closeables.add(it) }

    /**
     * Needs cameraController and mapControl from above; fling threshold and zoom factor come from
     * the device, e.g. density 2.0 gives a zoomFactor of 2.0.
     */
    private val gestureEventDispatcher = GestureEventDispatcher(
        cameraService = cameraController,
        mapService = mapControl,
        handlerConfig = viewConfiguration.scaledMinimumFlingVelocity,
        zoomFactor = displayMetrics.density,
    ).also { closeables.add(it) }

    /**
     * The two controllers are kept only inside closeables; they link camera events and gesture
     * events to the shared gestureEventDispatcher.
     */
    init {
        closeables.add(CameraEventController(cameraClient = infrastructure.cameraClient, cameraEventMessenger = cameraMessenger, gestureDispatcher = gestureEventDispatcher))
        closeables.add(GestureController(gestureEventMessenger = gestureMessenger, gestureDispatcher = gestureEventDispatcher))
    }

    /**
     * One GeoJsonService backs every GeoJson marker, polyline, shape and polygon-reader wrapper
     * created below; each service gets its own wrapper over this shared instance.
     */
    private val geoJsonService = GeoJsonService(
        geoJsonClient = infrastructure.geoJsonClient,
    ).also {
        closeables.add(it)
    }

    /**
     * Despite the property name, this is a LaneService built on the lane client.
     */
    val routeLayerController = LaneService(
        laneClient = infrastructure.laneClient,
    ).also { closeables.add(it) }

    /**
     * Uses cameraController and renderedFeatureController, so it must remain below both.
     */
    val routeController = RouteOverviewController(
        routeClient = infrastructure.routeClient,
        geoJsonRouteClient = GeoJsonRouteClient(
            geoJsonService = geoJsonService,
            geoJsonMarkerClient = GeoJsonMarkerClient(geoJsonService),
            geoJsonPolylineClient = GeoJsonPolylineClient(geoJsonService),
        ),
        imageService = gestureBundle,
        cameraService = cameraController,
        renderedFeatureService = renderedFeatureController,
        eventPublisher = routeMessenger,
    ).also { closeables.add(it) }

    /**
     * Circle taps reach it through renderedFeatureController, and it publishes its events on
     * circleMessenger.
     */
    val circleController = CircleService(
        circleClient = infrastructure.circleClient,
        renderedFeatureService = renderedFeatureController,
        eventPublisher = circleMessenger,
    ).also {
        closeables.add(it)
    }

    val polygonController = PolygonService(
        polygonClient = infrastructure.polygonClient,
        gestureBundle = gestureBundle,
        geoJsonShapeSource = GeoJsonShapeSource(geoJsonService),
        renderedFeatureController = renderedFeatureController,
        polygonEventMessenger = polygonMessenger,
    ).also { closeables.add(it) }

    /**
     * Reads polygons through GeoJsonPolygonReader over the shared geoJsonService, and takes no
     * gesture or event messenger.
     */
    val polygonOverlayController = PolygonOverlayService(
        polygonOverlayClient = infrastructure.polygonOverlayClient,
        polygonReader = GeoJsonPolygonReader(geoJsonService),
    ).also { closeables.add(it) }

    val polylineController = PolylineService(
        polylineClient = infrastructure.polylineClient,
        polylineEditor = GeoJsonPolylineClient(geoJsonService),
        gestureBundle = gestureBundle,
        renderedFeatureController = renderedFeatureController,
        polylineEventMessenger = polylineMessenger,
    ).also { closeables.add(it) }

    /**
     * The only shape service that also receives cameraController.
     */
    val markerController = MarkerService(
        markerClient = infrastructure.markerClient,
        markerEditor = GeoJsonMarkerClient(geoJsonService),
        gestureBundle = gestureBundle,
        cameraController = cameraController,
        renderedFeatureController = renderedFeatureController,
        markerEventMessenger = markerMessenger,
    ).also { closeables.add(it) }

    /**
     * Starts with a Pointer-type LocationMarker and depends on styleController, which is declared
     * earlier.
     */
    val locationController = LocationMarkerUpdater(
        locationClient = infrastructure.locationClient,
        styleService = styleController,
        locationMarker = LocationMarker(
            options = LocationMarkerOptions(
                type = LocationMarkerOptions.Type.Pointer,
            ),
        ),
    ).also {
        closeables.add(it)
    }

    private val mapKey = mapOptions.mapKey
    /**
     * Evaluated once at construction; changing the toggle later does not reconfigure this
     * registry.
     */
    private val enabled = FeatureToggleController.isEnabled(featureType = TomTomOrbisMapFeature)
    private val serverConfigs = if (enabled) TileServerConfigs.orbisConfigs else TileServerConfigs.legacyConfigs
    private val requestHeaderProvider = RequestHeaderProvider(applicationContext)
    /**
     * The toggle picks both the server configs and the version string passed with the map key and
     * request headers.
     */
    private val copyrightsApiConfig =
        if (enabled) {
            CopyrightsApiConfig(serverConfigs, "1", mapKey, requestHeaderProvider)
        } else {
            CopyrightsApiConfig(serverConfigs, "2", mapKey, requestHeaderProvider)
        }

    /**
     * The request strategy follows the same toggle as the server configs, so the two always match.
     */
    private val urlBuilder = if (enabled) {
        OrbisHeaderStrategy()
    } else {
        LegacyHeaderStrategy()
    }

    private val httpClient = CopyrightsHttpClient(config = copyrightsApiConfig, requestFactory = urlBuilder)

    private val licenseDataProvider = LicenseDataProvider(httpClient)
    private val assetsContext = AssetsContext(applicationContext, "third_party_license_template.txt")
    private val textReplacement = TextReplacement(textToReplace = "#tomtom-general-copyrights-content#")
    val licenseController = CopyrightsSources(
        copyrightsServer = licenseDataProvider,
        thirdPartyLicenseProvider = assetsContext,
        copyrightsComposer = textReplacement,
    )

    /**
     * GestureProcessor is reachable only through closeables; it takes interaction input and uses
     * gestureMessenger, mapControl and mapGestureEventMessenger.
     */
    init {
        closeables.add(
            GestureProcessor(
                interactionClient = infrastructure.interactionClient,
                gestureEventMessenger = gestureMessenger,
                mapService = mapControl,
                mapGestureMessenger = mapGestureEventMessenger,
            ),
        )
    }

    /**
     * Listens on the traffic incident gesture channel and the style event channel, and uses
     * DefaultStyleSelector to find traffic layers.
     */
    val styleInteractionController = TrafficIncidentController(
        styleService = styleController,
        renderedFeatureService = renderedFeatureController,
        gestureEventChannel = trafficIncidentGestureMessenger,
        styleEventChannel = styleEventMessenger,
        incidentParser = GestureStyleFilter(),
        trafficLayersFinder = DefaultStyleSelector,
    ).also { closeables.add(it) }

    /**
     * Built after style, camera and map services because it drives them during start-up and
     * publishes on mapMessenger.
     */
    val mapController = MapInitializer(
        mapOptions = mapOptions,
        mapService = mapControl,
        styleService = styleController,
        cameraService = cameraController,
        mapEventPublisher = mapMessenger,
        cameraEventChannel = cameraMessenger,
    ).also { closeables.add(it) }

    /**
     * Not added to closeables, so close() does not reach it.
     */
    val vehicleController = StyleLayerResolver(
        styleService = styleController,
        vehicleRepository = infrastructure.vehicleRepository,
    )

    /**
     * One call tears down everything registered above, including the infrastructure.
     */
    override fun close() {
        closeables.close()
    }
}
