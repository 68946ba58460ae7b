package com.obsatro.sdk.location.simulation

import com.obsatro.sdk.common.SystemClock
import com.obsatro.sdk.common.collections.addOrThrow
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.location.OnLocationUpdateListener
import com.obsatro.sdk.location.extended.ExtendedLocation
import com.obsatro.sdk.location.extended.copy
import com.obsatro.sdk.location.extended.geoLocation
import com.obsatro.sdk.location.extended.time.Time
import com.obsatro.sdk.location.simulation.internal.SimulationJobBlock
import com.obsatro.sdk.location.simulation.iterator.TimestampLocationIterator
import com.obsatro.sdk.location.simulation.location.SimulatedPosition
import com.obsatro.sdk.location.simulation.strategy.TimestampStrategy
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Provides the ability to simulate position provider updates.
 *
 * @property strategy The simulation strategy to be used.
 * @property backgroundDispatcher Optional dispatcher to be used for simulation calculations.
 * @param dispatcher Optional dispatcher for location updates to be sent to listeners
 * @property adjustToCurrentTime Whether this simulation should use the current time every time
 * a location is sent. This flag is disabled by default, thus locations are sent with their own time.
 */
class SimulationLocationProvider constructor(
    val strategy: SimulationStrategy,
    @JvmField internal val backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val adjustToCurrentTime: Boolean = false,
    private val onSimulationCompleteListener: OnSimulationCompleteListener? = null
) : LocationProvider {

    /**
     * Replaced by the secondary constructor after primary initialisation. In that case the
     * strategy does not feed iteration.
     */
    @JvmField
    internal var locationIterator = ProxyLocationIterator.create(strategy)

    /**
     * Cancelling this scope in close stops the launched simulation job along with it.
     */
    private val coroutineScope = CoroutineScope(dispatcher + CoroutineName("SimulationLocationProvider"))
    /**
     * Copy-on-write lets a listener add or remove itself from inside onLocationUpdate. Each
     * notification pass walks a snapshot.
     */
    private val onLocationUpdateListeners = CopyOnWriteArraySet<OnLocationUpdateListener>()
    private var running = false
    private var closed = false
    private var currentLocation: GeoLocation? =
        null // Properties are not thread-safe, they are not volatile

    /**
     * Creates a [SimulationLocationProvider] whose locations are taken from [locationIterator].
     *
     * The SimulationLocationProvider should be enabled with [enable].
     *
     * @param strategy The simulation strategy to simulate.
     * @param locationIterator The iterator to iterate through computed locations
     * @param backgroundDispatcher Optional dispatcher to be used for simulation calculations.
     * @param dispatcher Optional dispatcher for location updates to be sent to listeners.
     * @param adjustToCurrentTime Whether this simulation should use the current time every time
     * a location is sent. This flag is disabled by default, thus locations are sent with their own time.
     */
    constructor(
        strategy: SimulationStrategy,
        locationIterator: ProxyLocationIterator,
        backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        adjustToCurrentTime: Boolean = false,
        onSimulationCompleteListener: OnSimulationCompleteListener? = null
    ) : this(strategy, backgroundDispatcher, dispatcher, adjustToCurrentTime, onSimulationCompleteListener) {
        this.locationIterator = locationIterator
    }

    /**
     * Throws after close, like every other public member except close.
     */
    override val lastKnownLocation: GeoLocation?
        get() {
            checkNotClosed()
            return currentLocation
        }

    override fun addOnLocationUpdateListener(listener: OnLocationUpdateListener) {
        checkNotClosed()
        onLocationUpdateListeners.addOrThrow(listener)
    }

    override fun close() {
        // Closing twice is a no-op.
        if (closed) return

        // The scope is cancelled before listeners are cleared, so no job can deliver to a
        // half-cleared set.
        coroutineScope.cancel()
        onLocationUpdateListeners.clear()
        closed = true
    }

    override fun disable() {
        checkNotClosed()
        // Setting running to false lets enable launch a new job. The iterator is not reset here,
        // so it resumes where it stopped.
        running = false
        simulationJob?.cancel()
    }

    override fun enable() {
        checkNotClosed()
        // A second enable while running is ignored, so two jobs never drive the same iterator.
        if (running) return
        running = true
        simulationJob = coroutineScope.launch(block = SimulationJobBlock(this))
    }

    override fun removeOnLocationUpdateListener(listener: OnLocationUpdateListener) {
        checkNotClosed()
        onLocationUpdateListeners.remove(listener)
    }

    private var simulationJob: Job? = null // unsynchronized property

    private fun checkNotClosed() {
        if (closed) error("Instance has been closed.")
    }

    fun notifyComplete() {
        onSimulationCompleteListener?.onSimulationComplete()
    }

    internal fun notifyLocation(simulatedPosition: SimulatedPosition<Either<GeoLocation, ExtendedLocation>>) {
        val location = simulatedPosition.location
        if (location is Either.Left) {
            val leftValue = location.leftValue
            // With adjustToCurrentTime, both wall-clock millis and elapsed-realtime nanos are
            // replaced, so the two stay consistent with each other.
            notifyLocation(
                if (adjustToCurrentTime) leftValue.copy(
                    time = System.currentTimeMillis(),
                    elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                )
                else leftValue
            )
        }
        // Not an else branch. The two type checks are exclusive, so exactly one delivery happens
        // per position.
        if (location is Either.Right) {
            val rightValue = location.rightValue
            notifyLocation(
                if (adjustToCurrentTime) rightValue.copy(
                    time = Time(System.currentTimeMillis(), SystemClock.elapsedRealtimeNanos())
                )
                else rightValue
            )
        }
    }

    private fun notifyLocation(location: GeoLocation) {
        // Stored before listeners run, so lastKnownLocation read inside a callback returns the
        // location being delivered.
        currentLocation = location
        onLocationUpdateListeners.forEach { it.onLocationUpdate(location) }
    }

    private fun notifyLocation(location: ExtendedLocation) {
        // For extended locations, lastKnownLocation keeps only the GeoLocation part. Listeners
        // still receive the full ExtendedLocation.
        currentLocation = location.geoLocation
        onLocationUpdateListeners.forEach { it.onLocationUpdate(location) }
    }

    /**
     * The timestamp factory swaps in a pre-computed iterator. Its strategy, built on an empty
     * list, is not iterated, and its background default is Default rather than the secondary
     * constructor's IO.
     */
    companion object {

        /**
         * Factory to create simulation [LocationProvider] that provides location computed
         * based on a [SimulationStrategy].
         */
        @JvmStatic
        fun create(
            strategy: SimulationStrategy,
            adjustToCurrentTime: Boolean = false
        ): LocationProvider = SimulationLocationProvider(strategy, adjustToCurrentTime = adjustToCurrentTime)

        /**
         * Factory to create simulation [LocationProvider] that provides location computed
         * based on a [SimulationStrategy]. The behaviour of the returned object can be customised by providing
         * the optional parameters.
         */
        @JvmStatic
        fun create(
            strategy: SimulationStrategy,
            adjustToCurrentTime: Boolean = false,
            onSimulationCompleteListener: OnSimulationCompleteListener?,
            dispatcher: CoroutineDispatcher = Dispatchers.Main
        ): LocationProvider = SimulationLocationProvider(
            strategy,
            dispatcher = dispatcher,
            adjustToCurrentTime = adjustToCurrentTime,
            onSimulationCompleteListener = onSimulationCompleteListener
        )

        /**
         * Factory to create simulation [LocationProvider] with a timestamp based simulation strategy:
         * the returned [LocationProvider]'s position is driven by the timestamp of the positions in
         * the provided [locations] list.
         * The behaviour of the [LocationProvider] can be customised by providing the optional parameters.
         */
        @JvmStatic
        fun createTimestampBasedSimulation(
            locations: List<ExtendedLocation>,
            adjustToCurrentTime: Boolean = false,
            onSimulationCompleteListener: OnSimulationCompleteListener?,
            dispatcher: CoroutineDispatcher = Dispatchers.Main,
            backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default
        ): LocationProvider = SimulationLocationProvider(
            strategy = TimestampStrategy(emptyList()),
            locationIterator = ProxyLocationIterator.create(TimestampLocationIterator(locations)),
            backgroundDispatcher = backgroundDispatcher,
            dispatcher = dispatcher,
            adjustToCurrentTime = adjustToCurrentTime,
            onSimulationCompleteListener = onSimulationCompleteListener
        )
    }
}
