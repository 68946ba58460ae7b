// Stand-in for a missing part of the SDK: the view that draws a map, as MapView drives it.
package com.obsatro.sdk.map.display

import com.obsatro.sdk.map.display.ui.LifecycleAware
import java.util.UUID

/** The view that draws a map; MapView hands it the lifecycle calls it gets. */
interface MapViewInternals : LifecycleAware {
    /** The map's infrastructure, one per [mapId]. */
    fun getInfrastructureContext(mapId: UUID): MapInfrastructureContext

    fun setMapOptions(mapOptions: MapOptions)
}
