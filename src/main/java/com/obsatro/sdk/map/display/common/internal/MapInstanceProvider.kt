/*
 * Caches one map component per UUID for the whole process, building a MapComponentRegistry on the
 * first request for an id.
 */
package com.obsatro.sdk.map.display.common.internal

import android.content.Context
import android.view.ViewConfiguration
import com.obsatro.sdk.map.display.MapInfrastructureContext
import com.obsatro.sdk.map.display.MapOptions
import java.util.UUID

object MapInstanceProvider {
    private val instances: MutableMap<UUID, MapComponent> = mutableMapOf()

    /**
     * A later call with an id already cached returns that component and ignores the context,
     * infrastructure and options passed in.
     */
    fun getOrCreate(
        context: Context,
        infrastructureContext: MapInfrastructureContext,
        mapOptions: MapOptions,
        id: UUID,
    ): MapComponent = instances.getOrPut(key = id) {
        // Passes the application context rather than the caller's context to the component.
        MapComponentRegistry(
            infrastructure = infrastructureContext,
            applicationContext = context.applicationContext,
            displayMetrics = context.resources.displayMetrics,
            viewConfiguration = ViewConfiguration.get(context),
            mapOptions = mapOptions,
        )
    }
}
