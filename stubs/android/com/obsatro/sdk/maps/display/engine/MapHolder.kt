// Stand-in for a missing part of the SDK: the native map instance with its surface, events and
// interaction, created for an environment and a data source.
package com.obsatro.sdk.maps.display.engine

import java.util.concurrent.CopyOnWriteArrayList

/** The events a map reports to its listeners. */
enum class EventType { kMapReady, kMapNotReady }

/** Told of map events. */
abstract class MapEventListener {
    abstract fun onEvent(type: EventType)
}

class EventManager internal constructor() {
    private val listeners = CopyOnWriteArrayList<MapEventListener>()

    fun registerListener(listener: MapEventListener) {
        listeners.addIfAbsent(listener)
    }

    fun unregisterListener(listener: MapEventListener) {
        listeners.remove(listener)
    }

    internal fun notify(type: EventType) {
        listeners.forEach { it.onEvent(type) }
    }
}

/** Where the map reads map data from. */
abstract class DataSource {
    /** The bytes at [uri], or null when the source has none. */
    abstract fun load(uri: String): ByteArray?
}

/** How the user touches the map: whether it takes part in gestures. */
class Interaction internal constructor(private val holder: MapHolder) {
    /** When set, the map answers no gestures; tracked for the gesture processing of the SDK. */
    var isLocked: Boolean = false

    /** The zoom level gestures happen at. */
    val zoom: Double
        get() = holder.map.camera.properties.zoom
}

class MapHolder private constructor(environment: Environment, val dataSource: DataSource) {
    val eventManager = EventManager()
    val map = Map(environment, this)
    val surfaceAdapter = SurfaceAdapter(this)
    val interaction = Interaction(this)

    /** Whether the map is shown and drawing. */
    var isResumed: Boolean = false
        private set

    fun resume() {
        isResumed = true
        map.requestRender()
    }

    fun pause() {
        isResumed = false
    }

    companion object {
        @JvmStatic
        fun createInstance(environment: Environment, dataSource: DataSource): MapHolder = MapHolder(environment, dataSource)
    }
}
