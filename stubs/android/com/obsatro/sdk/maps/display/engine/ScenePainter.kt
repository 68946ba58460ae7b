// Stand-in for a missing part of the SDK: the native renderer. It paints a plain picture of the map
// on a canvas (background, GeoJSON sources, layers of lines, shapes and marker pins, the location
// marker) and finds the features drawn at a point.
package com.obsatro.sdk.maps.display.engine

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

internal object ScenePainter {
    private const val LAND_COLOR = 0xFFE8E4DC.toInt()
    private const val PIN_RADIUS = 12f
    private const val MARKER_SIZE = 18f

    fun paint(map: Map, canvas: Canvas) {
        canvas.drawColor(backgroundColor(map))
        geoJsonFeatures(map).forEach { drawFeature(map, canvas, it.second) }
        map.layers.filter { it.isVisible }.forEach { layer ->
            layer.features.filter { it.visible }.forEach { drawFeature(map, canvas, it) }
        }
        map.locationMarker?.let { drawLocationMarker(map, canvas, it) }
    }

    private fun backgroundColor(map: Map): Int {
        val layers = map.style?.optJSONArray("layers") ?: return LAND_COLOR
        return (0 until layers.length()).map { layers.getJSONObject(it) }
            .firstOrNull { it.optString("type") == "background" && map.isStyleLayerVisible(it.optString("id")) }
            ?.optJSONObject("paint")?.optString("background-color")?.let(::parseColor)
            ?: LAND_COLOR
    }

    private fun paintOf(color: Int, style: Paint.Style, width: Float = 0f) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        this.style = style
        strokeWidth = width
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private fun path(map: Map, coordinates: List<Coordinate>, close: Boolean) = Path().apply {
        coordinates.forEachIndexed { i, c ->
            val x = map.toScreenX(c).toFloat()
            val y = map.toScreenY(c).toFloat()
            if (i == 0) moveTo(x, y) else lineTo(x, y)
        }
        if (close) close()
    }

    private fun drawFeature(map: Map, canvas: Canvas, feature: Feature) {
        val style = feature.style
        when (val geometry = feature.geometry) {
            is Geometry.LineGeometry -> {
                val path = path(map, geometry.coordinates, close = false)
                if (style.outlineColor != style.color) {
                    canvas.drawPath(path, paintOf(style.outlineColor, Paint.Style.STROKE, style.width.toFloat() + 4f))
                }
                canvas.drawPath(path, paintOf(style.color, Paint.Style.STROKE, style.width.toFloat()))
            }
            is Geometry.PolygonGeometry -> {
                val path = path(map, geometry.coordinates, close = true)
                canvas.drawPath(path, paintOf(style.color, Paint.Style.FILL))
                canvas.drawPath(path, paintOf(style.outlineColor, Paint.Style.STROKE, style.width.toFloat()))
            }
            is Geometry.CircleGeometry -> {
                val x = map.toScreenX(geometry.center).toFloat()
                val y = map.toScreenY(geometry.center).toFloat()
                val radius = radiusInPixels(map, geometry)
                canvas.drawCircle(x, y, radius, paintOf(style.color, Paint.Style.FILL))
                canvas.drawCircle(x, y, radius, paintOf(style.outlineColor, Paint.Style.STROKE, style.width.toFloat()))
            }
            is Geometry.PointGeometry -> drawPoint(map, canvas, geometry.coordinate, style)
        }
    }

    private fun radiusInPixels(map: Map, circle: Geometry.CircleGeometry): Float {
        // One degree of latitude is 111.32 km; the radius is measured north of the center.
        val north = Coordinate(circle.center.latitude + circle.radiusMeters / 111_320.0, circle.center.longitude)
        return hypot(
            map.toScreenX(north) - map.toScreenX(circle.center),
            map.toScreenY(north) - map.toScreenY(circle.center),
        ).toFloat()
    }

    private fun drawPoint(map: Map, canvas: Canvas, coordinate: Coordinate, style: FeatureStyle) {
        val x = map.toScreenX(coordinate).toFloat()
        val y = map.toScreenY(coordinate).toFloat()
        val image = style.image
        if (image != null) {
            val left = x - image.width * style.anchorX
            val top = y - image.height * style.anchorY
            canvas.drawBitmap(image, null, RectF(left, top, left + image.width, top + image.height), null)
        } else {
            // A pin: a round head above its point.
            val head = y - PIN_RADIUS * 2
            val pin = Path().apply {
                moveTo(x, y)
                lineTo(x - PIN_RADIUS * 0.8f, head + PIN_RADIUS * 0.5f)
                lineTo(x + PIN_RADIUS * 0.8f, head + PIN_RADIUS * 0.5f)
                close()
            }
            canvas.drawPath(pin, paintOf(style.color, Paint.Style.FILL))
            canvas.drawCircle(x, head, PIN_RADIUS, paintOf(style.color, Paint.Style.FILL))
            canvas.drawCircle(x, head, PIN_RADIUS / 2.5f, paintOf(Color.WHITE, Paint.Style.FILL))
        }
        style.label?.let { canvas.drawText(it, x + PIN_RADIUS, y, paintOf(Color.BLACK, Paint.Style.FILL).apply { textSize = 24f }) }
    }

    private fun drawLocationMarker(map: Map, canvas: Canvas, marker: LocationMarker) {
        val x = map.toScreenX(marker.position).toFloat()
        val y = map.toScreenY(marker.position).toFloat()
        val size = (MARKER_SIZE * marker.scale).toFloat()
        val blue = 0xFF1A73E8.toInt()
        if (marker.chevron) {
            val angle = (marker.bearing - map.camera.properties.rotation) * PI / 180.0
            fun corner(a: Double, r: Float) = Pair(x + (r * sin(angle + a)).toFloat(), y - (r * cos(angle + a)).toFloat())
            val tip = corner(0.0, size)
            val left = corner(2.5, size)
            val back = corner(PI, size * 0.4f)
            val right = corner(-2.5, size)
            val chevron = Path().apply {
                moveTo(tip.first, tip.second)
                lineTo(left.first, left.second)
                lineTo(back.first, back.second)
                lineTo(right.first, right.second)
                close()
            }
            canvas.drawPath(chevron, paintOf(blue, Paint.Style.FILL))
            canvas.drawPath(chevron, paintOf(Color.WHITE, Paint.Style.STROKE, 3f))
        } else {
            canvas.drawCircle(x, y, size * 0.6f, paintOf(Color.WHITE, Paint.Style.FILL))
            canvas.drawCircle(x, y, size * 0.45f, paintOf(blue, Paint.Style.FILL))
        }
    }

    // region GeoJSON sources
    /** The features of every GeoJSON source, with the style layer that shows the source. */
    private fun geoJsonFeatures(map: Map): List<Pair<String, Feature>> = map.geoJsonSourceIds.flatMap { sourceId ->
        val layerName = map.styleLayerNameForSource(sourceId)
        if (!map.isStyleLayerVisible(layerName)) return@flatMap emptyList()
        val json = runCatching { JSONObject(map.geoJsonSource(sourceId).orEmpty()) }.getOrNull() ?: return@flatMap emptyList()
        val features = when (json.optString("type")) {
            "FeatureCollection" -> json.optJSONArray("features") ?: JSONArray()
            "Feature" -> JSONArray().put(json)
            else -> JSONArray()
        }
        (0 until features.length()).mapNotNull { i -> toFeature(features.getJSONObject(i), i.toLong()) }
            .map { layerName to it }
    }

    private fun toFeature(json: JSONObject, index: Long): Feature? {
        val geometry = json.optJSONObject("geometry") ?: return null
        val properties = json.optJSONObject("properties")
        val color = properties?.optString("color")?.let(::parseColor) ?: Color.DKGRAY
        val coordinates = geometry.optJSONArray("coordinates") ?: return null
        fun position(array: JSONArray) = Coordinate(array.getDouble(1), array.getDouble(0))
        fun positions(array: JSONArray) = (0 until array.length()).map { position(array.getJSONArray(it)) }
        val shape = when (geometry.optString("type")) {
            "Point" -> Geometry.PointGeometry(position(coordinates))
            "LineString" -> Geometry.LineGeometry(positions(coordinates))
            "Polygon" -> Geometry.PolygonGeometry(positions(coordinates.getJSONArray(0)))
            else -> return null
        }
        val id = json.optLong("id", index)
        return Feature(id, shape, FeatureStyle(color), properties?.toString())
    }

    /** Reads "#rrggbb", "#aarrggbb" and "rgb(r, g, b)" colors; null for anything else. */
    fun parseColor(text: String): Int? {
        val rgb = Regex("""rgba?\(\s*(\d+)\s*,\s*(\d+)\s*,\s*(\d+)""").find(text)
        if (rgb != null) {
            val (r, g, b) = rgb.destructured
            return Color.rgb(r.toInt(), g.toInt(), b.toInt())
        }
        return runCatching { Color.parseColor(text.trim()) }.getOrNull()
    }
    // endregion

    // region queries
    private fun drawnFeatures(map: Map, options: QueryOptions): List<Pair<String, Feature>> {
        val all = geoJsonFeatures(map) + map.layers.filter { it.isVisible }
            .flatMap { layer -> layer.features.filter { it.visible }.map { layer.name to it } }
        return all.filter { options.layerNames.isEmpty() || it.first in options.layerNames }
    }

    fun hitTest(map: Map, x: Double, y: Double, tolerance: Double, options: QueryOptions): List<RenderedFeature> =
        drawnFeatures(map, options).reversed().filter { (_, feature) ->
            val g = feature.geometry
            when (g) {
                is Geometry.PointGeometry -> {
                    val px = map.toScreenX(g.coordinate)
                    val py = map.toScreenY(g.coordinate)
                    val image = feature.style.image
                    if (image != null) {
                        val left = px - image.width * feature.style.anchorX
                        val top = py - image.height * feature.style.anchorY
                        x in left - tolerance..left + image.width + tolerance && y in top - tolerance..top + image.height + tolerance
                    } else {
                        x in px - PIN_RADIUS - tolerance..px + PIN_RADIUS + tolerance && y in py - PIN_RADIUS * 3 - tolerance..py + tolerance
                    }
                }
                is Geometry.LineGeometry -> g.coordinates.zipWithNext().any { (a, b) ->
                    distanceToSegment(x, y, map.toScreenX(a), map.toScreenY(a), map.toScreenX(b), map.toScreenY(b)) <=
                        tolerance + feature.style.width / 2
                }
                is Geometry.PolygonGeometry -> contains(map, g.coordinates, x, y)
                is Geometry.CircleGeometry -> hypot(x - map.toScreenX(g.center), y - map.toScreenY(g.center)) <=
                    radiusInPixels(map, g) + tolerance
            }
        }.map { (layer, feature) -> RenderedFeature(layer, feature.id, feature.properties, feature.geometry) }

    fun featuresIn(map: Map, region: CoordinateRegion, options: QueryOptions): List<RenderedFeature> =
        drawnFeatures(map, options).reversed().filter { (_, feature) ->
            coordinatesOf(feature.geometry).any {
                it.latitude in region.southWest.latitude..region.northEast.latitude &&
                    it.longitude in region.southWest.longitude..region.northEast.longitude
            }
        }.map { (layer, feature) -> RenderedFeature(layer, feature.id, feature.properties, feature.geometry) }

    private fun coordinatesOf(geometry: Geometry) = when (geometry) {
        is Geometry.PointGeometry -> listOf(geometry.coordinate)
        is Geometry.LineGeometry -> geometry.coordinates
        is Geometry.PolygonGeometry -> geometry.coordinates
        is Geometry.CircleGeometry -> listOf(geometry.center)
    }

    private fun distanceToSegment(x: Double, y: Double, ax: Double, ay: Double, bx: Double, by: Double): Double {
        val dx = bx - ax
        val dy = by - ay
        val lengthSquared = dx * dx + dy * dy
        val t = if (lengthSquared == 0.0) 0.0 else (((x - ax) * dx + (y - ay) * dy) / lengthSquared).coerceIn(0.0, 1.0)
        return hypot(x - (ax + t * dx), y - (ay + t * dy))
    }

    private fun contains(map: Map, polygon: List<Coordinate>, x: Double, y: Double): Boolean {
        var inside = false
        val points = polygon.map { map.toScreenX(it) to map.toScreenY(it) }
        var j = points.size - 1
        for (i in points.indices) {
            val (xi, yi) = points[i]
            val (xj, yj) = points[j]
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside
            }
            j = i
        }
        return inside
    }
    // endregion
}
