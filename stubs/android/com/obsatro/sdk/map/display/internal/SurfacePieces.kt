// Stand-in for a missing part of the SDK: what ties the map engine's surface and scene events to
// the SDK: scene-ready listeners, redraw requests, and where the engine may extract assets.
package com.obsatro.sdk.map.display.internal

import android.content.Context
import com.obsatro.sdk.map.display.map.SceneReadyListener
import com.obsatro.sdk.map.display.map.domain.MapRedrawRequested
import com.obsatro.sdk.maps.display.engine.EventType
import com.obsatro.sdk.maps.display.engine.MapEventListener
import com.obsatro.sdk.maps.display.engine.SurfaceAdapter
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** The scene-ready listeners of a map and the last scene event the engine reported. */
internal class SceneReadyListenerRegistry : MapEventListener() {
    val listeners = CopyOnWriteArrayList<SceneReadyListener>()

    @Volatile
    var lastEventType: EventType? = null
        private set

    override fun onEvent(type: EventType) {
        lastEventType = type
        listeners.forEach { if (type == EventType.kMapReady) it.onSceneReady() else it.onSceneNotReady() }
    }
}

/** Passes the engine's requests for a new frame on as MapRedrawRequested events. */
internal class SurfaceAdapterDelegate(private val owner: MapLifecycleController) : SurfaceAdapter.Delegate {
    override fun requestRender() {
        owner.mapFrameEventPublisher.publish(MapRedrawRequested)
    }
}

/** The directory the engine may extract bundled assets to. */
internal class ExtractionPathResolver(private val context: Context) {
    fun resolve(): String = File(context.filesDir, EXTRACTION_DIRECTORY).apply { mkdirs() }.path

    private companion object {
        const val EXTRACTION_DIRECTORY = "map-assets"
    }
}
