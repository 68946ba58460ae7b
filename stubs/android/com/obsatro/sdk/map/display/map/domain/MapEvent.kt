// Stand-in for a missing part of the SDK: the events of the map's life and of its data requests.
package com.obsatro.sdk.map.display.map.domain

import com.obsatro.sdk.common.event.Event
import kotlin.time.Duration

interface MapEvent : Event

/** Map initialization started. */
object MapInitializing : MapEvent {
    override fun toString() = "MapInitializing"
}

/** The initial style is being loaded. */
object InitialStyleLoading : MapEvent {
    override fun toString() = "InitialStyleLoading"
}

/** Loading the initial style failed with [message]; attempt number [attempt] follows. */
data class InitialStyleLoadingRetrying(val message: String?, val attempt: Int) : MapEvent

/** The map is initialized: style loaded and camera set. */
object MapInitialized : MapEvent {
    override fun toString() = "MapInitialized"
}

/** The drawing surface exists. */
object SurfaceCreated : MapEvent {
    override fun toString() = "SurfaceCreated"
}

/** The map service refused a request: too many requests. */
object QuotaOverLimit : MapEvent {
    override fun toString() = "QuotaOverLimit"
}

/** The map service refused a request: the key is not valid. */
object InvalidApiKey : MapEvent {
    override fun toString() = "InvalidApiKey"
}

/** A tile request failed. */
object FetchTailError : MapEvent {
    override fun toString() = "FetchTailError"
}

/** A tile was loaded in [duration]. */
data class TileLoaded(val duration: Duration) : MapEvent

/** The events of drawing frames. */
interface MapFrameEvent : Event

/** A frame was drawn. */
object MapFrameDrawn : MapFrameEvent {
    override fun toString() = "MapFrameDrawn"
}

/** The map changed and asks for a new frame. */
object MapRedrawRequested : MapFrameEvent {
    override fun toString() = "MapRedrawRequested"
}
