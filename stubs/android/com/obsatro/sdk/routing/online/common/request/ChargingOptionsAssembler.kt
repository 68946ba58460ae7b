// Stand-in for a missing part of the SDK: writes the charge limits of an electric route into a routing request.
package com.obsatro.sdk.routing.online.common.request

import com.obsatro.sdk.routing.options.RoutePlanningOptions
import okhttp3.HttpUrl

/**
 * Writes the least charge to keep at charging stops and at the destination.
 */
internal object ChargingOptionsAssembler {

    /**
     * Adds the charge limits of the charging options, if there are any.
     */
    fun assembleChargeLimits(builder: HttpUrl.Builder, options: RoutePlanningOptions) {
        val chargingOptions = options.chargingOptions ?: return
        builder.addQueryParameter(
            "minChargeAtDestinationInkWh",
            chargingOptions.minChargeAtDestination.inKilowattHours.toString(),
        )
        builder.addQueryParameter(
            "minChargeAtChargingStopsInkWh",
            chargingOptions.minChargeAtChargingStops.inKilowattHours.toString(),
        )
    }
}
