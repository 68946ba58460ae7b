/*
 * Creates an OnlineHazardsDataAdapter over the given Hazards, exposed as a HorizonDataAdapter, and
 * logs each created instance at info level under the "@Horizon" tag.
 */
package com.obsatro.sdk.navigation.horizon.dataadapter.hazards.online

import com.obsatro.sdk.hazards.common.Hazards
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataAdapter
import kotlin.jvm.JvmStatic

object OnlineHazardsDataAdapterFactory {
    private const val TAG = "@Horizon"

    @JvmStatic
    fun create(hazards: Hazards): HorizonDataAdapter =
        OnlineHazardsDataAdapter(hazards).also {
            Logger.i(TAG) { "SDK Info: Created $it." }
        }
}
