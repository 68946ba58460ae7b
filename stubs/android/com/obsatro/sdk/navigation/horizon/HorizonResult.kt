// Stand-in for a missing part of the SDK: what the horizon engine builds for one set of options.
package com.obsatro.sdk.navigation.horizon

/**
 * The [snapshot] built for [options] and the vehicle's [position] on it.
 */
data class HorizonResult(
    val options: HorizonOptions,
    val snapshot: HorizonSnapshot,
    val position: HorizonPosition,
)
