// Stand-in for a missing part of the SDK: a loaded map style with its dark variant and its layers.
package com.obsatro.sdk.map.display.style.domain

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The id of a style layer. */
@JvmInline
value class LayerId(val value: String)

/** One layer of a style; [metadata] is the layer's metadata JSON, [isPrimitive] marks layers of map primitives. */
data class Layer(
    val id: LayerId,
    val name: String,
    val source: String?,
    val isVisible: Boolean,
    val isPrimitive: Boolean,
    val metadata: String,
)

/** A style document as the map engine takes it. */
class Style(val id: String, val json: JsonObject) {
    override fun toString() = "Style($id)"
}

/**
 * A style: its [main] document, the [dark] variant if it has one, and its [layers] with the ones in
 * [hiddenLayers] hidden.
 */
class CompoundStyle(
    val main: Style,
    val dark: Style?,
    private val styleLayers: List<Layer>,
    private val hiddenLayers: Set<LayerId> = emptySet(),
) {
    val layers: List<Layer>
        get() = styleLayers.map { if (it.id in hiddenLayers) it.copy(isVisible = false) else it }

    fun hasDarkVariant() = dark != null

    /** The document to show, with the hidden layers set to "visibility": "none". */
    fun getStyleVariant(darkMode: Boolean): Style {
        val style = if (darkMode && dark != null) dark else main
        val hidden = layers.filterNot { it.isVisible }.map { it.id.value }.toSet()
        val styleJsonLayers = style.json["layers"]?.jsonArray ?: return style
        val visibleLayers = JsonArray(
            styleJsonLayers.map { element ->
                val layer = element.jsonObject
                val id = layer["id"]?.jsonPrimitive?.content
                if (id !in hidden) {
                    layer
                } else {
                    val layout = layer["layout"]?.jsonObject.orEmpty() + ("visibility" to JsonPrimitive("none"))
                    JsonObject(layer + ("layout" to JsonObject(layout)))
                }
            },
        )
        return Style(style.id, JsonObject(style.json + ("layers" to visibleLayers)))
    }

    /** The same style with exactly these layers hidden. */
    fun withHiddenLayers(layerIds: List<LayerId>) = CompoundStyle(main, dark, styleLayers, layerIds.toSet())

    /** The same style with these layers no longer hidden. */
    fun withVisibleLayers(layerIds: List<LayerId>) = CompoundStyle(main, dark, styleLayers, hiddenLayers - layerIds.toSet())

    fun findLayers(predicate: (Layer) -> Boolean): List<Layer> = layers.filter(predicate)

    /** The layers that show the location marker. */
    fun findLocationLayers(): List<Layer> = layers.filter { it.name.contains(LOCATION_LAYER_NAME, ignoreCase = true) }

    /** The tile URL templates of the style's sources. */
    fun allTileSources(): List<String> = listOfNotNull(main, dark).flatMap { style ->
        style.json["sources"]?.jsonObject?.values.orEmpty().flatMap { source ->
            (source as? JsonObject)?.get("tiles")?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        }
    }

    override fun toString() = "CompoundStyle(main=$main, dark=$dark, layers=${styleLayers.size}, hidden=${hiddenLayers.size})"

    private companion object {
        const val LOCATION_LAYER_NAME = "location"
    }
}
