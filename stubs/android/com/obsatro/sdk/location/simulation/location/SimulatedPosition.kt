// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.simulation.location.SimulatedPosition.
package com.obsatro.sdk.location.simulation.location

import kotlin.time.Duration

/**
 * A simulated location and how long to wait before delivering it.
 */
public data class SimulatedPosition<T>(val location: T, val delay: Duration)
