// Stand-in for a missing part of the SDK: what the map engine draws. A layer holds features (points
// with an image, lines, polygons, circles) in the order they are drawn.
package com.obsatro.sdk.maps.display.engine

import android.graphics.Bitmap

/** The shape of a feature. */
sealed class Geometry {
    class PointGeometry(val coordinate: Coordinate) : Geometry()
    class LineGeometry(val coordinates: List<Coordinate>) : Geometry()
    class PolygonGeometry(val coordinates: List<Coordinate>) : Geometry()
    class CircleGeometry(val center: Coordinate, val radiusMeters: Double) : Geometry()
}

/**
 * How a feature is drawn: [color] fills points, lines and shapes, [width] is a line's width in
 * pixels, [image] stands at a point (anchored by [anchorX], [anchorY] as fractions of its size).
 */
class FeatureStyle(
    val color: Int,
    val outlineColor: Int = color,
    val width: Double = DEFAULT_WIDTH,
    val image: Bitmap? = null,
    val anchorX: Float = 0.5f,
    val anchorY: Float = 1f,
    val label: String? = null,
) {
    companion object {
        const val DEFAULT_WIDTH = 6.0
    }
}

/** A drawn feature; [properties] is the JSON object returned by rendered-feature queries. */
class Feature(
    val id: Long,
    val geometry: Geometry,
    val style: FeatureStyle,
    val properties: String? = null,
    val visible: Boolean = true,
)

/** A named layer of features, drawn above the layers added before it. */
class Layer internal constructor(val id: Long, val name: String, private val map: Map) {
    private val featuresById = LinkedHashMap<Long, Feature>()

    var isVisible: Boolean = true
        set(value) {
            field = value
            map.requestRender()
        }

    val features: List<Feature>
        get() = featuresById.values.toList()

    /** Adds the feature, or replaces the one with its id. */
    fun setFeature(feature: Feature) {
        featuresById[feature.id] = feature
        map.requestRender()
    }

    fun removeFeature(id: Long) {
        featuresById.remove(id)
        map.requestRender()
    }

    fun clear() {
        featuresById.clear()
        map.requestRender()
    }
}
