// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.simulation.SimulationStrategy.
package com.obsatro.sdk.location.simulation

import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.simulation.location.SimulatedPosition

/**
 * Computes the locations that a [SimulationLocationProvider] delivers, one after another.
 */
public interface SimulationStrategy {
    /** Whether there is a next location. */
    public fun hasNext(): Boolean

    /** The next location, with the delay to wait before delivering it. */
    public fun calculateLocation(): SimulatedPosition<GeoLocation>
}
