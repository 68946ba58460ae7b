/*
 * Builds and owns the map infrastructure for one map instance. The constructor sets up the HTTP
 * cache, file loader, data providers and native MapHolder, then wires the domain clients and
 * repositories to that holder and to the event messengers. Construction order matters because
 * later steps use earlier results: the cache feeds both the URI handlers and the HTTP handler, the
 * combined provider feeds the data source, and the data source plus environment feed MapHolder,
 * whose map backs most clients. Resources needing teardown go into a CompositeAutoCloseable that
 * close() releases. Messengers are exposed through read-only getters.
 */
package com.obsatro.sdk.map.display.internal

import android.content.Context
import android.util.DisplayMetrics
import com.obsatro.sdk.common.CompositeAutoCloseable
import com.obsatro.sdk.common.collections.addOrThrow
import com.obsatro.sdk.common.event.AdaptationThreadEventMessenger
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.common.event.SyncEventMessenger
import com.obsatro.sdk.common.fileloader.FileLoader
import com.obsatro.sdk.common.fileloader.handlers.UriHandlerFactory
import com.obsatro.sdk.common.httphandler.CacheConfig
import com.obsatro.sdk.common.httphandler.HttpHandlerConfig
import com.obsatro.sdk.common.httphandler.HttpHandlerFactory
import com.obsatro.sdk.common.httphandler.RequestObserver
import com.obsatro.sdk.common.httphandler.cache.FileSystemCache
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.map.display.MapInfrastructureContext
import com.obsatro.sdk.map.display.MapOptions
import com.obsatro.sdk.map.display.camera.domain.CameraClient
import com.obsatro.sdk.map.display.camera.domain.CameraOperatorClient
import com.obsatro.sdk.map.display.circle.domain.CircleClient
import com.obsatro.sdk.map.display.dataprovider.DataProvider
import com.obsatro.sdk.map.display.dataprovider.DataProviderFactory
import com.obsatro.sdk.map.display.featuretoggle.RendererApiTracingFeature
import com.obsatro.sdk.map.display.featuretoggle.SmoothStyleTransitionFeature
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonClient
import com.obsatro.sdk.map.display.gesture.domain.InteractionClient
import com.obsatro.sdk.map.display.location.domain.LocationClient
import com.obsatro.sdk.map.display.map.OnlineCachePolicy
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
import com.obsatro.sdk.map.display.style.infrastructure.DefaultStyleFormatter
import com.obsatro.sdk.map.display.style.infrastructure.DefaultStyleParser
import com.obsatro.sdk.map.display.style.infrastructure.DefaultStyleUriTransformer
import com.obsatro.sdk.map.display.vehicle.domain.VehicleRepository
import com.obsatro.sdk.maps.display.engine.TomTomNavKitMapJNI
import com.obsatro.sdk.maps.display.engine.MapHolder

internal class DefaultMapInfrastructureContext(
    applicationContext: Context,
    displayMetrics: DisplayMetrics,
    mapOptions: MapOptions
) : MapInfrastructureContext {

    /**
     * Holds the custom data provider factory lazily. Its value is read once in init, where the
     * data source is registered as its listener and the same instance is handed to the control
     * client.
     */
    private val lazyDependencies = lazy { CustomDataProviderFactory() }
    /**
     * Collects each resource added during construction (camera and map messengers, tile observer,
     * environment, map closeable, lifecycle controller) so close() can release them together.
     */
    private val closeables = CompositeAutoCloseable()

    private val dataSource: DataSourceAdapter
    internal val mapHolder: MapHolder
    private val mapEnvironment: MapEnvironment
    private val interactionMessenger = SyncEventMessenger()
    private val httpCache: FileSystemCache
    private val fileLoader: FileLoader
    private val trafficIncidentGestureMessenger = SyncEventMessenger()
    private val gestureMessenger = SyncEventMessenger()
    private val mapGestureMessenger = SyncEventMessenger()
    private val unconsumedMapGestureMessenger = SyncEventMessenger()
    private val routeMessenger = SyncEventMessenger()
    /**
     * Property initializers run in declaration order, so closeables must stay declared above this
     * field because the also block adds the messenger to it.
     */
    private val cameraMessenger = AdaptationThreadEventMessenger
        .newMainThreadEventMessenger()
        .also {
            closeables.add(it)
        }
    private val markerMessenger = SyncEventMessenger()
    private val circleMessenger = SyncEventMessenger()
    private val polygonMessenger = SyncEventMessenger()
    private val polylineMessenger = SyncEventMessenger()
    /**
     * Built like cameraMessenger and registered for closing the same way; it is also passed to the
     * tile request observer and the lifecycle controller.
     */
    private val mapMessenger = AdaptationThreadEventMessenger
        .newMainThreadEventMessenger()
        .also {
            closeables.add(it)
        }
    private val styleMessenger = SyncEventMessenger()
    private val mapFrameMessenger = SyncEventMessenger()
    private val mapConversionsClient: MapConversionsAdapter

    /**
     * Handed to DefaultLocationClient in init, so that client and outside callers share one
     * messenger instance.
     */
    override val locationMessenger = SyncEventMessenger()

    override val mapControlClient: MapControlClient
    override val mapLifecycleClient: MapLifecycleClient
    override val cameraClient: CameraClient
    override val cameraOperatorClient: CameraOperatorClient
    override val geoJsonClient: GeoJsonClient
    override val interactionClient: InteractionClient
    override val polylineClient: PolylineClient
    override val polygonClient: PolygonClient
    override val polygonOverlayClient: PolygonOverlayClient
    override val circleClient: CircleClient
    override val markerClient: MarkerClient
    override val routeClient: RouteClient
    override val laneClient: LaneClient
    override val locationClient: LocationClient
    override val styleClient: StyleClient
    override val styleContentPreloader: StyleContentPreloader
    override val styleLoader: StyleLoader
    override val styleRepository: StyleRepository
    override val vehicleRepository: VehicleRepository
    override val renderedFeatureClient: RenderedFeatureClient

    init {
        // Built with the map and style messengers, attached to the HTTP handler as a request
        // observer below, and closed with the context.
        val tileRequestObserver = TileRequestObserver(
            mapMessenger,
            styleMessenger
        ).also(closeables::add)

        val httpRequestObservers = listOf(
            tileRequestObserver,
        )

        // Toggles are initialized here, before the SmoothStyleTransition and RendererApiTracing
        // checks later in init read them.
        FeatureToggleController.initialize(applicationContext)

        // Both policies place the cache in the app cache directory. Custom also sets sizeLimit,
        // while Default leaves CacheConfig's own limit. Any other policy subtype throws
        // UnknownError and aborts construction.
        val cacheConfig = when (mapOptions.onlineCachePolicy) {
            OnlineCachePolicy.Default -> CacheConfig(
                path = applicationContext.cacheDir
            )
            is OnlineCachePolicy.Custom -> CacheConfig(
                path = applicationContext.cacheDir,
                sizeLimit = (mapOptions.onlineCachePolicy as OnlineCachePolicy.Custom).sizeLimit
            )
            else -> throw UnknownError("Unknown online cache policy: ${mapOptions.onlineCachePolicy}")
        }

        // This one cache instance backs both the HTTP URI handler and the HttpHandler, so file
        // loads and online requests share one on-disk cache.
        httpCache = FileSystemCache(cacheConfig)

        val uriHandlers = listOf(
            UriHandlerFactory.createHttpHandler(
                cache = httpCache,
                applicationContext = applicationContext
            ),
            UriHandlerFactory.createAssetHandler(applicationContext),
            UriHandlerFactory.createFileSystemHandler(),
        )

        fileLoader = FileLoader(uriHandlers)

        // Gives the native engine the app's asset manager before MapHolder is created further
        // down.
        TomTomNavKitMapJNI.nativeSetAssetManager(applicationContext.assets)

        mapEnvironment = MapEnvironment(applicationContext, displayMetrics)
            .also(closeables::add)

        val customDataProviders = lazyDependencies.value
        val assetDataProvider = DataProviderFactory.createAssetDataProvider(
            fileLoader = fileLoader
        )

        // Online requests use gzip. Each observer in httpRequestObservers (here just the tile
        // observer) is attached before the online provider is created.
        val httpHandler = HttpHandlerFactory.create(
            HttpHandlerConfig(
                gzipEnabled = true
            ),
            httpCache,
            applicationContext
        ).apply {
            for (httpRequestObserver: RequestObserver in httpRequestObservers) {
                addRequestObserver(httpRequestObserver)
            }
        }

        val onlineProvider = DataProviderFactory.createOnlineDataProvider(
            httpHandler = httpHandler
        )

        // Asset, online and custom providers are merged into one DataProvider. MapHolder receives
        // it, wrapped by DataSourceAdapter, as its data source.
        val dataProvider: DataProvider = CombinedDataProvider(
            assetDataProvider,
            onlineProvider,
            customDataProviders
        )
        dataSource = DataSourceAdapter(dataProvider)
        // Registers the data source as a listener; a closed instance no longer accepts listeners.
        synchronized(customDataProviders) {
            // Both steps run under the factory's monitor, so they are atomic only against code
            // that also synchronizes on customDataProviders. For a closed factory, check throws
            // IllegalStateException and construction fails.
            check(!customDataProviders.isClosed) { "Instance has been closed." }
            customDataProviders.listeners.addOrThrow(dataSource)
        }

        // MapHolder needs the environment and data source built above. Its map then backs nearly
        // every client below, so this must precede them.
        mapHolder = MapHolder.createInstance(mapEnvironment, dataSource)
        // Registered only after mapHolder is assigned and receives this context.
        closeables.add(MapCloseable(this))

        val mapAdapter = mapHolder.map
        // One camera adapter is shared by CameraListenerRegistry and DefaultStyleClient.
        val mapCameraAdapter = MapCameraAdapter(mapAdapter)

        mapControlClient = DefaultMapControlClient(mapHolder, customDataProviders)
        mapConversionsClient = MapConversionsAdapter(mapHolder.map)
        mapLifecycleClient = MapLifecycleController(mapHolder, mapFrameMessenger, mapMessenger)
            .also(closeables::add)
        cameraClient = CameraListenerRegistry(mapHolder.map, mapCameraAdapter)
        cameraOperatorClient = CameraOperatorManager(
            mapAdapter,
            interactionMessenger,
            DefaultCameraOperatorProvider(mapHolder.map)
        )
        geoJsonClient = DefaultGeoJsonClient(mapHolder.map)
        interactionClient = DefaultInteractionClient(mapHolder.interaction)

        // The vehicle repository feeds the vehicle-aware formatter that wraps
        // DefaultStyleFormatter. One styleParser instance is shared by that formatter and the
        // style loader.
        vehicleRepository = DefaultVehicleRepository()
        val styleParser = DefaultStyleParser()
        styleRepository = DefaultStyleRepository()
        val styleUriTransformer = DefaultStyleUriTransformer(
            mapKey = mapOptions.mapKey
        )
        // The toggle values are read once and passed as plain booleans, so toggling later does not
        // affect this instance.
        val enableSmoothStyleTransition = FeatureToggleController.isEnabled(SmoothStyleTransitionFeature)
        val isRendererApiTracingEnabled = FeatureToggleController.isEnabled(RendererApiTracingFeature)
        val styleFormatter = DefaultStyleFormatter(mapOptions.mapKey, styleParser)
        val vehicleAwareStyleFormatter = VehicleAwareStyleFormatter(vehicleRepository, styleFormatter, enableSmoothStyleTransition)
        styleLoader = DefaultStyleLoader(
            fileLoader, styleParser, styleRepository, styleUriTransformer, vehicleAwareStyleFormatter
        )
        // Shares fileLoader with the style loader and styleMessenger with the style client and
        // tile observer.
        styleContentPreloader = DefaultStyleContentPreloader(
            applicationContext,
            displayMetrics,
            fileLoader,
            styleMessenger
        )
        styleClient = DefaultStyleClient(mapHolder.map, styleLoader, mapCameraAdapter, styleMessenger, isRendererApiTracingEnabled)

        polylineClient = DefaultPolylineClient(MapPolylineAdapter(mapHolder.map))
        circleClient = DefaultCircleClient(mapHolder.map)
        markerClient = DefaultMarkerClient(MarkerAdapter(mapHolder.map))
        routeClient = DefaultRouteClient(mapHolder.map, interactionMessenger)
        laneClient = DefaultLaneClient()

        locationClient = DefaultLocationClient(mapHolder, locationMessenger)

        // One PolygonAdapter backs both polygon clients, so they work on the same map adapter.
        val polygonAdapter = PolygonAdapter(mapHolder.map)
        polygonClient = DefaultPolygonClient(polygonAdapter)
        polygonOverlayClient = DefaultPolygonOverlayClient(polygonAdapter)

        renderedFeatureClient = DefaultRenderedFeatureClient(mapHolder.map)
    }

    /**
     * Releases only what was added to closeables during construction.
     */
    override fun close() {
        closeables.close()
    }

    /**
     * Each getter returns the stored field, so callers get the same instances that were passed to
     * clients and observers in init.
     */
    override val cameraEventMessenger: EventMessenger
        get() = cameraMessenger
    override val circleEventMessenger: EventMessenger
        get() = circleMessenger
    override val gestureEventMessenger: EventMessenger
        get() = gestureMessenger
    override val mapConvertersClient: MapConversionsClient
        get() = mapConversionsClient
    override val mapEventMessenger: EventMessenger
        get() = mapMessenger
    override val mapFrameEventMessenger: EventMessenger
        get() = mapFrameMessenger
    override val mapGestureEventMessenger: EventMessenger
        get() = mapGestureMessenger
    override val markerEventMessenger: EventMessenger
        get() = markerMessenger
    override val polygonEventMessenger: EventMessenger
        get() = polygonMessenger
    override val polylineEventMessenger: EventMessenger
        get() = polylineMessenger
    override val routeEventMessenger: EventMessenger
        get() = routeMessenger
    override val styleEventMessenger: EventMessenger
        get() = styleMessenger
    override val trafficIncidentGestureEventMessenger: EventMessenger
        get() = trafficIncidentGestureMessenger
    override val unconsumedMapGestureEvent: EventMessenger
        get() = unconsumedMapGestureMessenger
}
