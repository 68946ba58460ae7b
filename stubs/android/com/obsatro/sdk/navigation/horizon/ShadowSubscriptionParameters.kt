// Stand-in for a missing part of the SDK: the parameters of the shadow subscriptions that keep the
// engine's map and live data around the vehicle.
package com.obsatro.sdk.navigation.horizon

import TomTom.NavKit.VehicleHorizon.Protobuf.SubscriptionParametersOuterClass.SubscriptionParameters
import com.obsatro.quantity.Distance

/** How far ahead the long live data path and the short one (around the vehicle) reach. */
private val LIVE_DATA_PATH_DISTANCE = Distance.kilometers(10)
private val LIVE_DATA_CCP_DISTANCE = Distance.kilometers(1)

/**
 * One path that covers the map data the engine holds, searched as far as the farthest of the
 * explicit main path distances of [options].
 */
internal fun SubscriptionParameters.Builder.buildCoverParameters(options: List<HorizonOptions>): SubscriptionParameters.Builder =
    setNumberOfPaths(HorizonOptions.DEFAULT_NUMBER_OF_PATHS)
        .setNumberOfParallelPaths(1)
        .setCoverMapData(true)
        .addSearchDistanceCm(options.maxOfOrNull { it.mainPathSearchOptions.extractSearchOptions().searchDistanceCm } ?: 0)
        .addSearchTimeSeconds(0)

/** One long path ahead, for live data far ahead. */
internal fun SubscriptionParameters.Builder.buildLiveDataPathParams(): SubscriptionParameters.Builder =
    livePath(LIVE_DATA_PATH_DISTANCE)

/** One short path around the vehicle, for live data near it. */
internal fun SubscriptionParameters.Builder.buildLiveDataCCPParams(): SubscriptionParameters.Builder =
    livePath(LIVE_DATA_CCP_DISTANCE)

private fun SubscriptionParameters.Builder.livePath(distance: Distance): SubscriptionParameters.Builder =
    setNumberOfPaths(HorizonOptions.DEFAULT_NUMBER_OF_PATHS)
        .setNumberOfParallelPaths(1)
        .addSearchDistanceCm(distance.inWholeCentimeters.toInt())
        .addSearchTimeSeconds(0)
