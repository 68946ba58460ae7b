// Stand-in for a missing part of the SDK: makes the map of a map view: its services (kept per map
// id) and the interaction that hands out the TomTomMap once initialized.
package com.obsatro.sdk.map.display

import android.content.Context
import com.obsatro.sdk.map.display.common.coroutines.DispatchersConfig
import com.obsatro.sdk.map.display.common.internal.DefaultMapInteraction
import com.obsatro.sdk.map.display.common.internal.GesturesManager
import com.obsatro.sdk.map.display.common.internal.MapComponentRegistry
import com.obsatro.sdk.map.display.common.internal.MapInfrastructureCreator
import com.obsatro.sdk.map.display.common.internal.runMapInitialization
import com.obsatro.sdk.map.display.internal.MapInfrastructureFactory
import java.util.UUID
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

internal class TomTomMapFactory(
    val context: Context,
    val infrastructureContext: MapInfrastructureContext,
    val options: MapOptions,
    val uuid: UUID,
) : AutoCloseable {
    private val scope = CoroutineScope(DispatchersConfig.main) + CoroutineName("TomTomMapFactory")
    private var component: MapComponentRegistry? = null

    /** The map's interaction; the map is initialized in the background and handed out when ready. */
    fun create(): TomTomMapInteraction {
        val registry = MapInfrastructureCreator(this)() as MapComponentRegistry
        component = registry
        val interaction = DefaultMapInteraction(registry, GesturesManager(context, registry.gestureMessenger))
        scope.launch { registry.mapController.runMapInitialization() }
        return interaction
    }

    /** Closes the map's services and infrastructure. */
    override fun close() {
        scope.cancel()
        component?.close()
        MapInfrastructureFactory.release(uuid)
    }
}
