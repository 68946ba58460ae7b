package com.obsatro.sdk.map.display.marker

import android.graphics.PointF
import com.obsatro.sdk.geojson.feature.Properties
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.internal.CoordinateUpdate
import com.obsatro.sdk.map.display.common.internal.GeoJsonPropertiesUpdate
import com.obsatro.sdk.map.display.common.internal.LabelUpdate
import com.obsatro.sdk.map.display.common.internal.MarkerService
import com.obsatro.sdk.map.display.common.internal.MarkerDeselectedEvent
import com.obsatro.sdk.map.display.common.internal.MarkerSelectedEvent
import com.obsatro.sdk.map.display.common.internal.MarkerUpdate
import com.obsatro.sdk.map.display.common.internal.PinIconAnchorUpdate
import com.obsatro.sdk.map.display.common.internal.PinIconImageUpdate
import com.obsatro.sdk.map.display.common.internal.PinImageUpdate
import com.obsatro.sdk.map.display.common.internal.PlacementAnchorUpdate
import com.obsatro.sdk.map.display.common.internal.ShieldAnchorUpdate
import com.obsatro.sdk.map.display.common.internal.ShieldImageUpdate
import com.obsatro.sdk.map.display.common.internal.TagUpdate
import com.obsatro.sdk.map.display.common.internal.ThreadChecker
import com.obsatro.sdk.map.display.common.screen.toDomainModel
import com.obsatro.sdk.map.display.image.Image
import com.obsatro.sdk.map.display.image.ImageDescriptor
import com.obsatro.sdk.map.display.marker.domain.MarkerId
import com.obsatro.sdk.map.display.marker.domain.Marker as DomainMarker

/**
 * Represents a Marker on the Map.
 *
 * @property id The id of the Marker.
 * @property coordinate The location of the Marker.
 * @property isVisible The visibility of the Marker.
 * @property tag The tag of the Marker.
 * @property balloonText Optional text to go into the balloon part of the Marker.
 * @property pinImageDescriptor The descriptor of the image used for the Marker.
 */
@Suppress("TooManyFunctions")
public class Marker internal constructor(
    private val markerId: Long,
    private val markerService: MarkerService,
) {

    /**
     * Id of this marker.
     */
    public val id: Long
        get() = markerId

    /**
     * Latitude and longitude of this [Marker].
     */
    public var coordinate: GeoPoint
        get() = findMarker(markerId).coordinate
        set(value) {
            // Goes through applyUpdate, so setting the coordinate of a removed marker throws
            // MarkerNotFoundException.
            applyUpdate(CoordinateUpdate(value))
        }

    /**
     * The tag added to the marker.
     */
    public var tag: String?
        get() {
            // GeoJson markers reject tag access even when reading.
            ensureNotGeoJson()
            return findMarker(markerId).tag
        }
        set(value) {
            ensureNotGeoJson()
            // Fails if the marker no longer exists.
            findMarker(markerId).tag
            applyUpdate(TagUpdate(tag = value))
        }

    /**
     * The Display image of the marker on the Map when not selected.
     */
    public val pinImageDescriptor: ImageDescriptor
        get() {
            ensureNotGeoJson()
            return findMarker(markerId).pinImageDescriptor
        }

    /**
     * Optional text shown in the balloon of the marker.
     */
    public val balloonText: String?
        get() {
            ensureNotGeoJson()
            return findMarker(markerId).balloonText
        }

    /**
     * Set to {@code true} to make the [Marker] visible on the [com.obsatro.sdk.map.display.ui.MapView].
     */
    public var isVisible: Boolean
        get() = findMarker(markerId).isVisible
        set(value) {
            ThreadChecker.check()
            val id = MarkerId(markerId)
            markerService.ensureActive()
            if (value) {
                Logger.v(MarkerService.TAG) { "Show marker $id" }
                // Showing a visible marker, or a missing one, changes nothing and does not throw,
                // unlike the getter.
                markerService.findMarkerById(id)?.takeIf { !it.isVisible }?.let { marker ->
                    markerService.updateMarker(marker.show())
                    // The client is told only after the controller's copy is updated.
                    markerService.getClient(marker.id)?.show(id)
                }
            } else {
                Logger.v(MarkerService.TAG) { "Hide marker $id" }
                // Hiding is skipped when the marker is already hidden or missing.
                markerService.findMarkerById(id)?.takeIf { it.isVisible }?.let { marker ->
                    markerService.updateMarker(marker.hide())
                    markerService.getClient(marker.id)?.hide(id)
                }
            }
        }

    /**
     * Returns true if marker is selected
     *
     */
    public fun isSelected(): Boolean = findMarker(markerId).isSelected

    /**
     * Returns true if marker based on GeoJson layer.
     *
     */
    public fun isGeoJson(): Boolean {
        ThreadChecker.check()
        val marker = markerService.findMarkerById(MarkerId(markerId))
        // A missing marker reports false here, so ensureNotGeoJson lets it through and the later
        // lookup throws MarkerNotFoundException instead.
        return marker?.geoJsonSourceId != null
    }

    private fun applyUpdate(
        update: MarkerUpdate,
    ) {
        ThreadChecker.check()
        markerService.ensureActive()
        // The marker is taken off its client before the copy is built and added back afterwards,
        // so the client never holds two entries for one id; a missing client is skipped.
        val markerToUpdate = markerService.findMarkerById(MarkerId(markerId))?.run {
            markerService.getClient(id)?.remove(id)

            val updatedMarker = when (update) {
                is CoordinateUpdate -> copy(coordinate = update.coordinate)
                is LabelUpdate -> copy(label = update.label)
                is PlacementAnchorUpdate -> copy(placementAnchor = update.anchor)
                is PinIconAnchorUpdate -> copy(pinIconAnchor = update.anchor)
                is PinIconImageUpdate -> copy(pinIconImage = update.image)
                is PinImageUpdate -> {
                    // Old image can be always removed
                    markerService.imageStore.removeImageWithId(id.pinImageId())
                    // New image need to be processed and registered
                    val pinImage = update.image
                    // The old pin image was removed under the same id just above, so registering
                    // again cannot clash with it; the returned descriptor is stored with the
                    // marker.
                    val pinImageDescriptor =
                        markerService.imageStore.registerImageWithId(
                            imageId = id.pinImageId(),
                            image = pinImage,
                        )

                    copy(pinImage = pinImage, pinImageDescriptor = pinImageDescriptor)
                }

                is ShieldAnchorUpdate -> copy(shieldImageAnchor = update.anchor)
                is ShieldImageUpdate -> copy(shieldImage = update.image)
                is TagUpdate -> copy(tag = update.tag)
                is GeoJsonPropertiesUpdate -> copy(geoJsonProperties = update.properties)
            }
            // Only image or anchor changes rebuild the composite marker image; coordinate, label,
            // tag and property updates keep the existing one.
            val finalUpdatedMarker = if (
                update is PinImageUpdate ||
                update is PinIconAnchorUpdate ||
                update is PinIconImageUpdate ||
                update is ShieldAnchorUpdate ||
                update is ShieldImageUpdate
            ) {
                // Remove old bitmap and register new one
                markerService.imageStore.removeImageWithId(updatedMarker.id.markerImageId())
                // The composite is built from the updated copy, so a new pin image registered
                // above is already part of it.
                updatedMarker.copy(
                    image = markerService.buildMarkerImage(
                        markerId = updatedMarker.id,
                        pinImage = updatedMarker.pinImage,
                        shieldImage = updatedMarker.shieldImage,
                        shieldImageAnchor = updatedMarker.shieldImageAnchor,
                        pinIconImage = updatedMarker.pinIconImage,
                        pinIconAnchor = updatedMarker.pinIconAnchor,
                    ),
                )
            } else {
                updatedMarker
            }

            // The client gets the marker before the controller's list is updated, and both receive
            // the same final copy.
            markerService.getClient(id)?.add(finalUpdatedMarker)
            markerService.updateMarker(finalUpdatedMarker)
        }

        // A missing marker is reported only after the lookup, so nothing is removed from a client
        // or the image store for an unknown id.
        markerToUpdate ?: throw MarkerNotFoundException(markerId = markerId)
    }

    /**
     * Remove this [Marker].
     * This [Marker] cannot be used anymore and an operation on it throws an exception.
     */
    public fun remove() {
        ThreadChecker.check()
        val id = MarkerId(markerId)
        markerService.ensureActive()
        Logger.v(MarkerService.TAG) { "Remove marker $id" }
        // Both the composite and pin images are dropped before the marker leaves the list; calling
        // this again on a removed marker does not throw.
        markerService.imageStore.removeImageWithId(id.markerImageId())
        markerService.imageStore.removeImageWithId(id.pinImageId())
        markerService.getClient(id)?.remove(id)
        markerService.markers.removeAll { it.id == id }
    }

    /**
     * Select this [Marker].
     */
    public fun select() {
        ThreadChecker.check()
        val id = MarkerId(markerId)
        markerService.ensureActive()
        Logger.v(MarkerService.TAG) { "Select marker $id" }
        // Selecting an already selected or missing marker does nothing and publishes no event.
        markerService.findMarkerById(id)?.takeIf { !it.isSelected }?.let { marker ->
            // Only one marker can be selected at a time.
            markerService.markers.firstOrNull { it.isSelected }?.let { selectedMarker ->
                markerService.updateMarker(selectedMarker.deselect())
                markerService.eventPublisher.publish(MarkerDeselectedEvent(selectedMarker.id))
            }
            markerService.updateMarker(marker.select())
            markerService.eventPublisher.publish(MarkerSelectedEvent(marker.id))
        }
    }

    /**
     * Deselect this [Marker].
     */
    public fun deselect() {
        ThreadChecker.check()
        val id = MarkerId(markerId)
        markerService.ensureActive()
        Logger.v(MarkerService.TAG) { "Deselect marker $id" }
        // Deselecting a marker that is not selected or no longer exists is a no-op.
        markerService.findMarkerById(id)?.takeIf { it.isSelected }?.let { marker ->
            markerService.updateMarker(marker.deselect())
            markerService.eventPublisher.publish(MarkerDeselectedEvent(marker.id))
        }
    }

    private fun findMarker(
        markerId: Long,
    ): DomainMarker {
        // Every getter goes through here, so reads are also checked for the calling thread.
        ThreadChecker.check()
        return markerService.findMarkerById(MarkerId(markerId))
            ?: throw MarkerNotFoundException(markerId = markerId)
    }

    /**
     * Sets the label of the [Marker].
     */
    public fun setLabel(
        label: Label?,
    ) {
        ensureNotGeoJson()
        applyUpdate(LabelUpdate(label = label))
    }

    /**
     * Sets the placement anchor of the [Marker].
     */
    public fun setPlacementAnchor(
        point: PointF,
    ) {
        ensureNotGeoJson()
        applyUpdate(
            PlacementAnchorUpdate(anchor = point.toDomainModel()),
        )
    }

    /**
     * Sets the pin icon image of the [Marker].
     */
    public fun setPinIconImage(
        image: Image?,
    ) {
        ensureNotGeoJson()
        applyUpdate(PinIconImageUpdate(image = image))
    }

    /**
     * Sets the pin icon anchor of the [Marker].
     */
    public fun setPinIconAnchor(
        point: PointF,
    ) {
        ensureNotGeoJson()
        applyUpdate(
            PinIconAnchorUpdate(anchor = point.toDomainModel()),
        )
    }

    /**
     * Sets specified [properties] for the [Marker].
     *
     * @param properties Properties as {@link Marker} GeoJson properties
     */
    @Throws(MarkerOperationNotSupportedException::class)
    public fun setGeoJsonProperties(
        properties: Properties,
    ) {
        ThreadChecker.check()
        val marker = markerService.findMarkerById(MarkerId(markerId))

        // A missing marker also lands here, so this throws MarkerOperationNotSupportedException
        // rather than MarkerNotFoundException.
        if (marker?.geoJsonSourceId == null) {
            throw MarkerOperationNotSupportedException(markerId)
        }

        applyUpdate(GeoJsonPropertiesUpdate(properties))
    }

    /**
     * Sets the pin image of the [Marker].
     */
    public fun setPinImage(
        image: Image,
    ) {
        ensureNotGeoJson()
        applyUpdate(PinImageUpdate(image = image))
    }

    /**
     * Sets the shield image of the [Marker].
     */
    public fun setShieldImage(
        image: Image?,
    ) {
        ensureNotGeoJson()
        applyUpdate(ShieldImageUpdate(image = image))
    }

    /**
     * Sets the shield image anchor of the [Marker].
     */
    public fun setShieldAnchor(
        point: PointF,
    ) {
        ensureNotGeoJson()
        applyUpdate(
            ShieldAnchorUpdate(anchor = point.toDomainModel()),
        )
    }

    /**
     * Checked before each update so GeoJson markers cannot be given pin, shield, label or anchor
     * changes.
     */
    private fun ensureNotGeoJson() {
        if (isGeoJson()) {
            throw MarkerOperationNotSupportedException(markerId)
        }
    }

    public companion object {
        public val DEFAULT_PIN_ICON_ANCHOR: PointF = PointF(0.5f, 0.5f)

        public val DEFAULT_PLACEMENT_ANCHOR: PointF = PointF(0.5f, 1.0f)

        public val DEFAULT_SHIELD_IMAGE_ANCHOR: PointF = PointF(0.5f, 0.5f)
    }
}
