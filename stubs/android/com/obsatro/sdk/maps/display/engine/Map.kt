// Stand-in for a missing part of the SDK: the native map engine, which is not rebuilt. This plain
// JVM map keeps the style, layers, GeoJSON sources, location marker and camera it is given,
// projects them with Web Mercator and paints a plain picture of them (see ScenePainter).
package com.obsatro.sdk.maps.display.engine

import com.obsatro.sdk.maps.display.engine.camera.Camera
import com.obsatro.sdk.maps.display.engine.camera.CameraOperatorStack
import com.obsatro.sdk.maps.display.engine.camera.CameraProperties
import org.json.JSONObject
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.tan

/** Which layers a rendered-feature query looks at; empty means all. */
class QueryOptions(val layerNames: Set<String> = emptySet())

/** A feature found on the rendered map. */
class RenderedFeature(val layerName: String, val featureId: Long?, val properties: String?, val geometry: Geometry)

class Map internal constructor(internal val environment: Environment, internal val holder: MapHolder) {
    private var nextLayerId = 1L
    private val layerList = mutableListOf<Layer>()
    private val geoJsonSources = LinkedHashMap<String, String>()
    private val hiddenStyleLayers = mutableSetOf<String>()

    val camera = Camera(this)
    val cameraOperatorStack = CameraOperatorStack(this)

    /** The style JSON in use, or null before one is set. */
    var style: JSONObject? = null
        private set
    var preferredLanguage: String = ""
        private set
    var safeAreaMargins = Margins(0, 0, 0, 0)
        private set
    var width = 0
        internal set
    var height = 0
        internal set
    var locationMarker: LocationMarker? = null
        private set

    val layers: List<Layer>
        get() = layerList.toList()

    /** Adds an empty layer on top of the others. */
    fun addLayer(name: String): Layer = Layer(nextLayerId++, name, this).also {
        layerList.add(it)
        requestRender()
    }

    fun removeLayer(layer: Layer) {
        layerList.remove(layer)
        requestRender()
    }

    fun setStyle(styleJson: String) {
        style = JSONObject(styleJson)
        hiddenStyleLayers.clear()
        holder.eventManager.notify(EventType.kMapReady)
        requestRender()
    }

    /** Shows or hides the style layer with the name. */
    fun setStyleLayerVisible(name: String, visible: Boolean) {
        if (visible) hiddenStyleLayers.remove(name) else hiddenStyleLayers.add(name)
        requestRender()
    }

    fun isStyleLayerVisible(name: String) = name !in hiddenStyleLayers

    fun setGeoJsonSource(sourceId: String, geoJson: String) {
        geoJsonSources[sourceId] = geoJson
        requestRender()
    }

    fun removeGeoJsonSource(sourceId: String) {
        geoJsonSources.remove(sourceId)
        requestRender()
    }

    val geoJsonSourceIds: Set<String>
        get() = geoJsonSources.keys.toSet()

    fun geoJsonSource(sourceId: String): String? = geoJsonSources[sourceId]

    fun setLocationMarker(marker: LocationMarker?) {
        locationMarker = marker
        cameraOperatorStack.update()
        requestRender()
    }

    fun setSafeAreaMargins(margins: Margins) {
        safeAreaMargins = margins
        requestRender()
    }

    fun setPreferredLanguage(language: String) {
        preferredLanguage = language
    }

    // region projection
    private val tileSize: Double
        get() = TILE_SIZE * environment.getDpi() / MDPI

    private fun worldSize(zoom: Double) = tileSize * Math.pow(2.0, zoom)

    private fun worldX(longitude: Double, zoom: Double) = (longitude + 180.0) / 360.0 * worldSize(zoom)

    private fun worldY(latitude: Double, zoom: Double): Double {
        val lat = latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE) * PI / 180.0
        return (1.0 - ln(tan(lat) + 1.0 / cos(lat)) / PI) / 2.0 * worldSize(zoom)
    }

    /** The surface pixel that the camera position is shown at: the middle of the safe area. */
    private fun focusX() = (safeAreaMargins.left + (width - safeAreaMargins.right)) / 2.0

    private fun focusY() = (safeAreaMargins.top + (height - safeAreaMargins.bottom)) / 2.0

    /** Projects a coordinate to surface pixels, with the camera's position, zoom and rotation. */
    fun toScreenX(coordinate: Coordinate): Double = project(coordinate).first

    fun toScreenY(coordinate: Coordinate): Double = project(coordinate).second

    private fun project(coordinate: Coordinate, p: CameraProperties = camera.properties): Pair<Double, Double> {
        val dx = worldX(coordinate.longitude, p.zoom) - worldX(p.position.longitude, p.zoom)
        val dy = worldY(coordinate.latitude, p.zoom) - worldY(p.position.latitude, p.zoom)
        val angle = -p.rotation * PI / 180.0
        return Pair(
            focusX() + dx * cos(angle) - dy * sin(angle),
            focusY() + dx * sin(angle) + dy * cos(angle),
        )
    }

    fun toScreenPoint(coordinate: Coordinate): Point {
        val (x, y) = project(coordinate)
        return Point(x.toInt(), y.toInt())
    }

    /** The coordinate shown at a surface pixel; not valid beyond the projection's latitudes. */
    fun toWorldCoordinate(point: Point): Coordinate = toWorldCoordinate(point.x.toDouble(), point.y.toDouble())

    /** The coordinate that the pixel would show with the camera at [properties]. */
    fun toWorldCoordinate(point: Point, properties: CameraProperties): Coordinate =
        toWorldCoordinate(point.x.toDouble(), point.y.toDouble(), properties)

    private fun toWorldCoordinate(x: Double, y: Double, p: CameraProperties = camera.properties): Coordinate {
        val angle = p.rotation * PI / 180.0
        val sx = x - focusX()
        val sy = y - focusY()
        val wx = worldX(p.position.longitude, p.zoom) + sx * cos(angle) - sy * sin(angle)
        val wy = worldY(p.position.latitude, p.zoom) + sx * sin(angle) + sy * cos(angle)
        val size = worldSize(p.zoom)
        if (wy < 0 || wy > size) return Coordinate(Double.NaN, Double.NaN)
        val longitude = wx / size * 360.0 - 180.0
        val latitude = atan(sinh(PI * (1 - 2 * wy / size))) * 180.0 / PI
        return Coordinate(latitude, ((longitude + 540.0) % 360.0) - 180.0)
    }

    private fun sinh(x: Double) = (exp(x) - exp(-x)) / 2

    val viewport: Viewport
        get() = Viewport(Point(0, 0), Point(width, height))

    /** The region the surface shows. */
    val bounds: Bounds
        get() {
            val corners = listOf(0.0 to 0.0, width.toDouble() to 0.0, 0.0 to height.toDouble(), width.toDouble() to height.toDouble())
                .map { (x, y) -> toWorldCoordinate(x, y) }
            return Bounds(
                CoordinateRegion(
                    Coordinate(corners.minOf { it.latitude }, corners.minOf { it.longitude }),
                    Coordinate(corners.maxOf { it.latitude }, corners.maxOf { it.longitude }),
                ),
            )
        }

    /** Camera properties that show the whole region inside the safe area less [padding]. */
    fun cameraPropertiesToFit(region: CoordinateRegion, padding: Margins): CameraProperties {
        val center = Coordinate(
            (region.southWest.latitude + region.northEast.latitude) / 2,
            (region.southWest.longitude + region.northEast.longitude) / 2,
        )
        val availableWidth = max(1.0, width - safeAreaMargins.left - safeAreaMargins.right - padding.left - padding.right.toDouble())
        val availableHeight = max(1.0, height - safeAreaMargins.top - safeAreaMargins.bottom - padding.top - padding.bottom.toDouble())
        val spanX = worldX(region.northEast.longitude, 0.0) - worldX(region.southWest.longitude, 0.0)
        val spanY = worldY(region.southWest.latitude, 0.0) - worldY(region.northEast.latitude, 0.0)
        val zoom = if (spanX <= 0 && spanY <= 0) {
            camera.properties.zoom
        } else {
            min(log2(availableWidth / max(spanX, 1e-9)), log2(availableHeight / max(spanY, 1e-9)))
        }
        val centerY = (worldY(region.southWest.latitude, 0.0) + worldY(region.northEast.latitude, 0.0)) / 2
        val centerLatitude = atan(sinh(PI * (1 - 2 * centerY / worldSize(0.0)))) * 180.0 / PI
        return camera.properties
            .setPosition(Coordinate(if (spanY > 0) centerLatitude else center.latitude, center.longitude))
            .setZoom(zoom)
            .setRotation(0.0)
            .setTilt(0.0)
    }
    // endregion

    /** The features drawn within touch tolerance of the coordinate, topmost first. */
    fun getRenderedFeatures(coordinate: Coordinate, options: QueryOptions): List<RenderedFeature> {
        val (x, y) = project(coordinate)
        return ScenePainter.hitTest(this, x, y, environment.getTouchTolerance().toDouble(), options)
    }

    /** The features drawn inside the region. */
    fun getRenderedFeatures(region: CoordinateRegion, options: QueryOptions): List<RenderedFeature> =
        ScenePainter.featuresIn(this, region, options)

    /** Asks the surface for a new frame. */
    fun requestRender() {
        holder.surfaceAdapter.requestRender()
    }

    internal fun styleLayerNameForSource(sourceId: String): String =
        style?.optJSONArray("layers")?.let { layers ->
            (0 until layers.length()).map { layers.getJSONObject(it) }
                .firstOrNull { it.optString("source") == sourceId }?.optString("id")
        } ?: sourceId

    internal companion object {
        const val TILE_SIZE = 256.0
        const val MDPI = 160.0
        const val MAX_LATITUDE = 85.05112878
    }
}
