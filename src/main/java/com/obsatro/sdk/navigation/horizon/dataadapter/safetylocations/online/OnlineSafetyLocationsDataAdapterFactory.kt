/*
 * Wraps a SafetyLocations source in a new online horizon data adapter on each call and logs the
 * adapter it created.
 */
package com.obsatro.sdk.navigation.horizon.dataadapter.safetylocations.online

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataAdapter
import com.obsatro.sdk.safetylocations.common.SafetyLocations
import kotlin.jvm.JvmStatic

internal object OnlineSafetyLocationsDataAdapterFactory {

    private const val TAG = "@Horizon"

    /**
     * JvmStatic lets Java callers call create directly on the object, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun create(safetyLocations: SafetyLocations): HorizonDataAdapter =
        OnlineSafetyLocationsDataAdapter(safetyLocations).also {
            Logger.i(TAG) { "SDK Info: Created $it." }
        }
}
