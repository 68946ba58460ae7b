// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.simulation.iterator.TimestampLocationIterator.
package com.obsatro.sdk.location.simulation.iterator

import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi
import com.obsatro.sdk.location.extended.ExtendedLocation
import com.obsatro.sdk.location.simulation.location.SimulatedPosition
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds

/**
 * Goes through recorded locations in order, each delayed by the time between its monotonic
 * timestamp and the previous one's, so they replay at the pace they were recorded. The first comes
 * at once.
 */
@OptIn(ExperimentalExtendedLocationApi::class)
public class TimestampLocationIterator(
    private val locations: List<ExtendedLocation>,
) : Iterator<SimulatedPosition<ExtendedLocation>> {

    private var index = 0

    override fun hasNext(): Boolean = index < locations.size

    override fun next(): SimulatedPosition<ExtendedLocation> {
        if (!hasNext()) throw NoSuchElementException()
        val location = locations[index]
        val delay = if (index == 0) {
            Duration.ZERO
        } else {
            (location.time.monotonicNanoseconds - locations[index - 1].time.monotonicNanoseconds)
                .coerceAtLeast(0).nanoseconds
        }
        index++
        return SimulatedPosition(location, delay)
    }
}
