// Stand-in for a missing part of the SDK: makes a map's infrastructure, one per map id, so that the
// map view and its renderer share it.
package com.obsatro.sdk.map.display.internal

import android.content.Context
import com.obsatro.sdk.map.display.MapInfrastructureContext
import com.obsatro.sdk.map.display.MapOptions
import java.util.UUID

internal object MapInfrastructureFactory {
    private val contexts = mutableMapOf<UUID, MapInfrastructureContext>()

    fun createInfrastructureContext(mapId: UUID, context: Context, mapOptions: MapOptions): MapInfrastructureContext =
        contexts.getOrPut(mapId) {
            DefaultMapInfrastructureContext(context.applicationContext, context.resources.displayMetrics, mapOptions)
        }

    /** Forgets the infrastructure of a map that is closed. */
    fun release(mapId: UUID) {
        contexts.remove(mapId)
    }
}
