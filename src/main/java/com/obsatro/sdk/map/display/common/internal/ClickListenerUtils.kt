/*
 * Keeps a per-layer registry of click listeners and sends a map click to one layer's listeners.
 * Callers own the LinkedHashMap and pass it to every call. Adding creates a layer's entry on first
 * use, removing deletes the entry once its last listener is gone, and dispatchClick reads the map
 * to choose the listeners for the clicked features.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeature
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * Utility functions that help implementing click listeners of collections of content.
 */
internal object ClickListenerUtils {
    fun removeClickListener(
        clickMap: LinkedHashMap<String, ClickListenerHolder>,
        layerId: String,
        clickListener: ClickListener,
    ) {
        // Throws IllegalStateException when the layer has no entry. Removing a listener the entry
        // does not hold changes nothing, though an empty entry is still dropped.
        checkNotNull(clickMap[layerId]) {
            "no listener is registered for $layerId"
        }.handlers.let { listeners ->
            listeners.remove(clickListener)
            if (listeners.isEmpty()) {
                clickMap.remove(layerId)
            }
        }
    }

    fun addClickListener(
        clickMap: LinkedHashMap<String, ClickListenerHolder>,
        layerId: String,
        clickListener: ClickListener,
    ) {
        // Duplicates are not checked, so a listener added twice fires twice per click.
        clickMap
            .getOrPut(layerId) {
                ClickListenerHolder(
                    handlers = CopyOnWriteArrayList(),
                )
            }.handlers
            .add(clickListener)
    }

    fun dispatchClick(
        clickMap: Map<String, ClickListenerHolder>,
        point: GeoPoint,
        renderedFeatures: List<RenderedFeature>,
    ): Boolean {
        Logger.v("RenderedFeatureService", null, ClickNotificationMessage(renderedFeatures, point))

        fun String.clickListeners() =
            clickMap[this]?.handlers

        // The layer name may be overridden by a property stored in the feature's GeoJSON.
        fun RenderedFeature.nameCandidate(): String? =
            if (feature.properties != null) {
                JSONObject(requireNotNull(feature.properties).json).run {
                    if (has("geojson-click-listener-layer")) {
                        getString("geojson-click-listener-layer")
                    } else {
                        null
                    }
                }
            } else {
                null
            }

        // Features are tried in list order, using the GeoJSON override name if present and
        // otherwise the layer name. An override with no entry moves on to the next feature and
        // does not fall back to that feature's layer name. For example, A(override "x", no entry)
        // followed by B(layer "roads", registered) notifies the roads listeners with B. Returns
        // false if no feature matches.
        return renderedFeatures
            .firstNotNullOfOrNull { renderedFeature ->
                (renderedFeature.nameCandidate() ?: renderedFeature.layerName).clickListeners()
                    ?.let { listeners ->
                        ClickListenerHolder(listeners) to renderedFeature
                    }
            }?.let { (holder, renderedFeature) ->
                val isNotEmpty = holder.handlers.isNotEmpty()
                for (listener in holder.handlers) {
                    listener.onClick(point, renderedFeature, renderedFeatures)
                }
                isNotEmpty
            } ?: false
    }
}
