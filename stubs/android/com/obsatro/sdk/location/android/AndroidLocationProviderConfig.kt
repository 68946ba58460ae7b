// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.android.AndroidLocationProviderConfig.
package com.obsatro.sdk.location.android

import com.obsatro.quantity.Distance
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * How often [AndroidLocationProvider] asks the system for location updates.
 *
 * @property minTimeInterval The least time between two updates.
 * @property minDistance The least distance between two updates.
 */
public data class AndroidLocationProviderConfig(
    val minTimeInterval: Duration = 1000.milliseconds,
    val minDistance: Distance = Distance.ZERO,
)
