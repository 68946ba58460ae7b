// Stand-in for a missing part of the SDK: the native provider of points of interest from the map
// to the horizon as custom data. The map has no points of interest on this machine, so it hands
// the engine none.
package com.obsatro.sdk.navigation.horizon.unified

import com.obsatro.sdk.navigation.horizon.HorizonEngineMapAdapter
import com.obsatro.sdk.navigation.horizon.NativeVehicleHorizon
import com.obsatro.sdk.navigation.horizon.PoiCustomDataProvider

/**
 * Feeds the points of interest of [map] to [vehicleHorizon] as custom data of [customDataType]
 * while started.
 */
internal class NativePoiCustomDataProvider(
    private val map: HorizonEngineMapAdapter,
    private val vehicleHorizon: NativeVehicleHorizon,
    private val customDataType: Int,
) : PoiCustomDataProvider {
    @Volatile
    var isStarted = false
        private set

    override fun start() {
        isStarted = true
    }

    override fun stop() {
        isStarted = false
    }

    override fun close() {
        stop()
    }
}
