package com.obsatro.sdk.location.simulation

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.extended.ExtendedLocation
import com.obsatro.sdk.location.simulation.location.SimulatedPosition

/**
 * This iterator provides the abstraction necessary to handle both [SimulationStrategy] and [Iterator].
 * Strategy-based is used when location is computed by a [SimulationStrategy], and the [Iterator]
 * is used to access pre-computed locations.
 *
 * Depending on the parameter it points to the appropriate source.
 *
 * @property simulationStrategy Optional [SimulationStrategy] used to iterate over computed locations.
 * @property locationIterator Optional [Iterator] used to iterate over computed locations.
 */
class ProxyLocationIterator private constructor(
    private val simulationStrategy: SimulationStrategy? = null,
    private val locationIterator: Iterator<SimulatedPosition<ExtendedLocation>>? = null
) : Iterator<SimulatedPosition<Either<GeoLocation, ExtendedLocation>>> {

    override fun hasNext(): Boolean {
        // The strategy takes precedence over the iterator. With neither source, iteration is empty
        // rather than failing.
        return simulationStrategy?.hasNext() ?: locationIterator?.hasNext() ?: false
    }

    override fun next(): SimulatedPosition<Either<GeoLocation, ExtendedLocation>> {
        // Checked first so an exhausted source throws as the Iterator contract requires, instead
        // of asking the strategy for one more location.
        if (!hasNext()) throw NoSuchElementException()
        return if (simulationStrategy != null) {
            val next = simulationStrategy.calculateLocation()
            // Strategy output goes on the Left as a GeoLocation and iterator output on the Right
            // as an ExtendedLocation. Consumers branch on the side.
            SimulatedPosition(Either.left(next.location), next.delay)
        } else {
            // The factories always set exactly one source, so this is reached only with a non-null
            // iterator.
            val next = checkNotNull(locationIterator) { "Invalid configuration." }.next()
            SimulatedPosition(Either.right(next.location), next.delay)
        }
    }

    companion object {
        /**
         * Factory to create a new instance of [ProxyLocationIterator] based on a [SimulationStrategy].
         */
        fun create(simulationStrategy: SimulationStrategy) = ProxyLocationIterator(simulationStrategy = simulationStrategy)

        /**
         * Factory to create a new instance of [ProxyLocationIterator] based on an [Iterator].
         */
        fun create(locationIterator: Iterator<SimulatedPosition<ExtendedLocation>>) = ProxyLocationIterator(locationIterator = locationIterator)
    }
}
