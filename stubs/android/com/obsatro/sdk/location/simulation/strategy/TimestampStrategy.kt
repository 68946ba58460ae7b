// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.simulation.strategy.TimestampStrategy.
package com.obsatro.sdk.location.simulation.strategy

import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.simulation.SimulationStrategy
import com.obsatro.sdk.location.simulation.location.SimulatedPosition
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * A [SimulationStrategy] that replays [locations] at the pace of their timestamps: each comes after
 * the time between its timestamp and the previous one's. The first comes at once.
 */
public class TimestampStrategy(private val locations: List<GeoLocation>) : SimulationStrategy {

    private var index = 0

    override fun hasNext(): Boolean = index < locations.size

    override fun calculateLocation(): SimulatedPosition<GeoLocation> {
        if (!hasNext()) throw NoSuchElementException()
        val location = locations[index]
        val delay = if (index == 0) Duration.ZERO else (location.time - locations[index - 1].time).coerceAtLeast(0).milliseconds
        index++
        return SimulatedPosition(location, delay)
    }
}
