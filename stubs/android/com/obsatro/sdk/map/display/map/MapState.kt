// Stand-in for a missing part of the SDK: the state of the map as its users see it.
package com.obsatro.sdk.map.display.map

sealed class MapState {
    object Initializing : MapState()

    object InitialStyleLoading : MapState()

    /** Loading the initial style failed with [message]; [attempt] is the next try's number. */
    data class InitialStyleLoadingRetrying(val message: String?, val attempt: Int) : MapState()

    object Initialized : MapState()

    override fun toString(): String = javaClass.simpleName
}

/** Told when the map's state changes. */
fun interface MapStateChangedListener {
    fun onMapStateChanged(state: MapState)
}

/** Told when the map's scene is ready to be shown, or no longer. */
interface SceneReadyListener {
    fun onSceneReady()

    fun onSceneNotReady()
}
