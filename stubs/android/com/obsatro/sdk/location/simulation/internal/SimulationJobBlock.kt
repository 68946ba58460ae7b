// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.simulation.internal.SimulationJobBlock.
package com.obsatro.sdk.location.simulation.internal

import com.obsatro.sdk.location.simulation.SimulationLocationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The simulation job of a [SimulationLocationProvider]: takes each next location from its iterator
 * on the background dispatcher, waits its delay and delivers it, then reports the simulation
 * complete. Cancelling the job (disable, close) stops it between locations.
 */
internal class SimulationJobBlock(
    private val provider: SimulationLocationProvider,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val iterator = provider.locationIterator
        while (withContext(provider.backgroundDispatcher) { iterator.hasNext() }) {
            val position = withContext(provider.backgroundDispatcher) { iterator.next() }
            delay(position.delay)
            provider.notifyLocation(position)
        }
        provider.notifyComplete()
    }
}
