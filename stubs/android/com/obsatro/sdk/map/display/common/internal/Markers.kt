// Stand-in for a missing part of the SDK: the marker service of a map (its markers, their images
// and clients, clicks on them) and the marker part of TomTomMap over it.
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.event.EventListener
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.map.display.common.screen.PointF
import com.obsatro.sdk.map.display.common.screen.toDomainModel
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonSourceId
import com.obsatro.sdk.map.display.image.Image
import com.obsatro.sdk.map.display.image.ImageDescriptor
import com.obsatro.sdk.map.display.internal.MarkerAdapter
import com.obsatro.sdk.map.display.marker.GeoJsonMarkerOptions
import com.obsatro.sdk.map.display.marker.Marker
import com.obsatro.sdk.map.display.marker.MarkerClickListener
import com.obsatro.sdk.map.display.marker.MarkerOptions
import com.obsatro.sdk.map.display.marker.domain.MarkerClient
import com.obsatro.sdk.map.display.marker.domain.MarkerId
import java.util.concurrent.CopyOnWriteArraySet
import com.obsatro.sdk.map.display.marker.MarkerController as PublicMarkerController
import com.obsatro.sdk.map.display.marker.domain.Marker as DomainMarker

/** The marker service of the map and of its Marker handles. */
internal class MarkerService(
    markerClient: MarkerClient,
    markerEditor: GeoJsonMarkerClient,
    gestureBundle: GestureBundle,
    cameraController: CameraService,
    renderedFeatureController: RenderedFeatureService,
    markerEventMessenger: EventMessenger,
) : AutoCloseable {
    val markers = mutableListOf<DomainMarker>()
    val imageStore = gestureBundle
    val eventPublisher = markerEventMessenger

    /** Draws the markers with images. */
    val markerService = markerClient

    /** Draws the GeoJSON markers. */
    val fallbackMarkerService = markerEditor

    private var closed = false
    private val clickSubscription = renderedFeatureController.addLayerClickListener(MarkerAdapter.MARKER_LAYER, FeatureMarkerClickedHandler(this))

    fun ensureActive() {
        check(!closed) { "Instance has been closed." }
    }

    fun findMarkerById(id: MarkerId): DomainMarker? = markers.firstOrNull { it.id == id }

    /** Replaces the kept marker of the same id. */
    fun updateMarker(marker: DomainMarker) {
        markers.replaceAll { if (it.id == marker.id) marker else it }
    }

    /** The client that draws the marker. */
    fun getClient(id: MarkerId): MarkerClient? =
        findMarkerById(id)?.let { if (it.geoJsonSourceId != null) fallbackMarkerService else markerService }

    fun buildMarkerImage(
        markerId: MarkerId,
        pinImage: Image?,
        shieldImage: Image?,
        shieldImageAnchor: PointF,
        pinIconImage: Image?,
        pinIconAnchor: PointF,
    ): ImageDescriptor = imageStore.buildMarkerImage(markerId, pinImage, shieldImage, shieldImageAnchor, pinIconImage, pinIconAnchor)

    override fun close() {
        if (closed) return
        clickSubscription.close()
        markers.forEach { getClient(it.id)?.remove(it.id) }
        markers.clear()
        closed = true
    }

    companion object {
        const val TAG = "MarkerController"
    }
}

/** Makes GeoJSON markers. */
internal object MarkerFactory {
    fun create(options: GeoJsonMarkerOptions) = DomainMarker(
        id = MarkerId(),
        coordinate = options.position,
        pinImage = null,
        pinImageDescriptor = ImageDescriptor(options.sourceId, null),
        image = null,
        geoJsonSourceId = GeoJsonSourceId(options.sourceId),
        geoJsonProperties = options.properties,
    )
}

/** The marker part of TomTomMap. */
internal class MarkerControllerImpl(
    private val markerService: MarkerService,
    private val markerEventMessenger: EventMessenger,
    mapEventMessenger: EventMessenger,
) : PublicMarkerController, AutoCloseable {
    private val clickListeners = CopyOnWriteArraySet<MarkerClickListener>()
    private val clickEventListener = EventListener<MarkerClickedEvent> { event ->
        clickListeners.forEach { it.onMarkerClicked(Marker(event.marker.id.value, markerService)) }
    }
    private var closed = false

    init {
        markerEventMessenger.register(MarkerClickedEvent::class.java, clickEventListener)
    }

    override fun addMarker(options: MarkerOptions): Marker {
        checkOpen()
        val id = MarkerId()
        val pinImageDescriptor = markerService.imageStore.registerImageWithId(id.pinImageId(), options.pinImage)
        val pinIconAnchor = options.pinIconAnchor.toDomainModel()
        val shieldImageAnchor = options.shieldImageAnchor.toDomainModel()
        val marker = DomainMarker(
            id = id,
            coordinate = options.coordinate,
            pinImage = options.pinImage,
            pinImageDescriptor = pinImageDescriptor,
            image = markerService.buildMarkerImage(id, options.pinImage, options.shieldImage, shieldImageAnchor, options.pinIconImage, pinIconAnchor),
            pinIconImage = options.pinIconImage,
            pinIconAnchor = pinIconAnchor,
            shieldImage = options.shieldImage,
            shieldImageAnchor = shieldImageAnchor,
            placementAnchor = options.placementAnchor.toDomainModel(),
            label = options.label,
            tag = options.tag,
            balloonText = options.balloonText,
            isVisible = options.isVisible,
        )
        markerService.markers.add(marker)
        markerService.markerService.add(marker)
        return Marker(id.value, markerService)
    }

    override fun removeMarkers(tag: String?) {
        checkOpen()
        markerService.markers.filter { tag == null || it.tag == tag }.forEach { Marker(it.id.value, markerService).remove() }
    }

    override fun addMarkerClickListener(listener: MarkerClickListener) {
        checkOpen()
        clickListeners.add(listener)
    }

    override fun removeMarkerClickListener(listener: MarkerClickListener) {
        checkOpen()
        clickListeners.remove(listener)
    }

    private fun checkOpen() {
        check(!closed) { "Instance has been closed." }
        ThreadChecker.checkThread()
        markerService.ensureActive()
    }

    override fun close() {
        if (closed) return
        markerEventMessenger.unregister(clickEventListener)
        clickListeners.clear()
        closed = true
    }
}
