/*
 * Adapts a traffic service to the horizon data adapter interface, turning map-matched traffic
 * events into resolved data objects with linear map references. Traffic and status callbacks only
 * raise a shared pending flag, and a background coroutine checks that flag every 500 ms and
 * notifies the single registered update listener. On that notice, callers are expected to call
 * provide with bounding boxes to fetch the current events. After close, the listeners are
 * unregistered, polling stops, and provide, subscribe and unsubscribe throw IllegalStateException.
 */
package com.obsatro.sdk.navigation.horizon.dataadapter.traffic

import com.obsatro.sdk.datamanagement.datastore.StoreAccessProvider
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.mapreferences.nds.NdsArcInfo
import com.obsatro.sdk.mapreferences.nds.NdsArcKey
import com.obsatro.sdk.mapreferences.nds.NdsMapId
import com.obsatro.sdk.mapreferences.nds.NdsMapReferences
import com.obsatro.sdk.mapreferences.nds.NdsRegionId
import com.obsatro.sdk.mapreferences.unified.SerializedMapReferences
import com.obsatro.sdk.navigation.horizon.dataadapter.DataType
import com.obsatro.sdk.navigation.horizon.dataadapter.DataUpdatedListener
import com.obsatro.sdk.navigation.horizon.dataadapter.GeoMapReferences
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataAdapter
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataSnapshot
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderWithPrefetching
import com.obsatro.sdk.navigation.horizon.dataadapter.ResolvedDataObject
import com.obsatro.sdk.navigation.horizon.dataadapter.TrafficEventDataObject
import com.obsatro.sdk.traffic.Traffic
import com.obsatro.sdk.traffic.TrafficChangedListener
import com.obsatro.sdk.traffic.TrafficStatus
import com.obsatro.sdk.traffic.TrafficStatusChangedListener

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Suppress("UNUSED_PARAMETER")
internal class TrafficDataAdapter(
    private val traffic: Traffic,
    private val dataStore: StoreAccessProvider,
) : HorizonDataAdapter {

    /**
     * Read by the polling coroutine on the Default dispatcher and by callers' threads; volatile so
     * each thread sees the latest value.
     */
    @Volatile
    private var closed: Boolean = false
    /**
     * Only one listener is held, and the polling loop reads this field on each tick.
     */
    @Volatile
    private var dataUpdatedListener: DataUpdatedListener? = null
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + CoroutineName("TrafficDataAdapter"))
    /**
     * Coalesces notifications: any number of changes between two ticks set this once, so the
     * listener is called at most once per tick.
     */
    private val dataUpdatePending: AtomicBoolean = AtomicBoolean(false)

    // Kept as fields so that the same instances can be removed again in close().
    private val trafficChangedListener = TrafficChangedListener { onTrafficChanged() }
    private val trafficStatusChangedListener = TrafficStatusChangedListener { onTrafficStatusChanged(it) }

    init {
        Logger.v("@Traffic") { "TrafficDataAdapter created" }
        // Example: the loop checks at about 0 ms and then waits. Traffic changes at 100, 200 and
        // 300 ms then produce a single onDataUpdated call near 500 ms.
        scope.launch {
            while (isActive) {
                if (!closed && dataUpdatePending.getAndSet(false)) {
                    // Listener exceptions are logged and swallowed so that one failure does not
                    // end the polling loop.
                    try {
                        // The list is always empty, so the listener learns only that something
                        // changed. If no listener is set, the pending flag is still consumed and
                        // the change is dropped.
                        dataUpdatedListener?.onDataUpdated(emptyList())
                    } catch (e: Throwable) {
                        Logger.e("@Traffic") { "Exception caught during processing onDataUpdated: ${e.message}" }
                    }
                }
                delay(pollInterval)
            }
        }
        // Registered after the loop starts, so a change arriving at any point is picked up on a
        // later tick.
        traffic.addTrafficChangedListener(trafficChangedListener)
        traffic.addTrafficStatusChangedListener(trafficStatusChangedListener)
    }

    /**
     * A second call returns early. The same listener instances are removed, then cancelling the
     * scope stops the loop at its next delay.
     */
    override fun close() {
        if (closed) return
        Logger.v("@Traffic") { "Closing TrafficDataAdapter" }
        traffic.removeTrafficChangedListener(trafficChangedListener)
        traffic.removeTrafficStatusChangedListener(trafficStatusChangedListener)

        scope.cancel()
        closed = true
    }

    override fun provide(
        boundingBoxes: List<GeoBoundingBox>,
        locationDecoder: LocationDecoderWithPrefetching,
    ): HorizonDataSnapshot {
        // Only the single-argument overload is supported.
        throw UnsupportedOperationException("This method is not supported in TrafficDataAdapter")
    }

    override fun provide(boundingBoxes: List<GeoBoundingBox>): HorizonDataSnapshot {
        // Throws IllegalStateException once the adapter has been closed.
        check(!closed) { "Instance has been closed." }

        // When the status reports no traffic data, the event query is skipped and an empty
        // snapshot is returned.
        val trafficEvents: List<ResolvedDataObject> = if (!traffic.trafficStatus.trafficDataAvailable) {
            Logger.v("@Traffic") { "Traffic data is not available" }
            emptyList()
        } else {
            // A failed result or a null value falls through the safe-call chain to an empty list.
            // Each event keeps only its first leveled map reference.
            traffic.getMapMatchedTrafficEvents(
                boundingBoxes = boundingBoxes,
                dataStore = dataStore,
            ).takeIf { it.isSuccess() }?.value()?.trafficEvents?.map { trafficEvent ->
                ResolvedDataObject(
                    dataObject = TrafficEventDataObject(trafficEvent),
                    geoMapReferences = (trafficEvent.leveledMapReferences[0]).let { reference ->
                        (reference as? SerializedMapReferences)?.let {
                            // Each segment's serialized bytes are decoded into an arc key using
                            // the data store's factory handle id, and length, offsets and travel
                            // distance are copied over. References of other types are wrapped as
                            // they are.
                            GeoMapReferences.Linear(
                                NdsMapReferences(
                                    mapId = NdsMapId(0x01, 1, 1),
                                    arcInfos = it.references.map { segment ->
                                        NdsArcInfo(
                                            arcKey = NdsArcKey(
                                                value = SerializedArcKeyDeserializer.deserializeArcKey(
                                                    factoryHandleId = dataStore.storeAccess.factoryHandleId,
                                                    bytes = segment.serializedReference,
                                                ).toULong(),
                                            ),
                                            arcLength = segment.length,
                                            arcTailOffset = segment.tailOffset,
                                            arcHeadOffset = segment.headOffset,
                                            travelDistance = segment.travelDistance,
                                            regionId = NdsRegionId(0, 0),
                                        )
                                    },
                                ),
                            )
                        } ?: GeoMapReferences.Linear(reference)
                    },
                )
            } ?: emptyList()
        }

        return HorizonDataSnapshot(trafficEvents)
    }

    /**
     * Keeps no subscription state; it only checks for close and logs.
     */
    override fun subscribe(boundingBoxes: List<GeoBoundingBox>) {
        check(!closed) { "Instance has been closed." }
        Logger.v("@Traffic") { "subscribe method is not supported in TrafficDataAdapter" }
    }

    /**
     * Does nothing with the argument.
     */
    override fun update(prefetching: LocationDecoderWithPrefetching?) {
    }

    override fun unsubscribe(boundingBoxes: List<GeoBoundingBox>) {
        check(!closed) { "Instance has been closed." }
        Logger.v("@Traffic") { "unsubscribe method is not supported in TrafficDataAdapter" }
    }

    override val type: DataType
        get() = DataType.traffic

    /**
     * Replaces any listener registered earlier.
     */
    override fun listenToDataUpdate(listener: DataUpdatedListener) {
        dataUpdatedListener = listener
    }

    override fun stopListeningToDataUpdate() {
        dataUpdatedListener = null
    }

    /**
     * Both callbacks only set the flag, so the listener runs on the polling coroutine rather than
     * on the traffic callback's thread.
     */
    private fun onTrafficChanged() {
        Logger.v("@Traffic") { "Traffic changed" }
        dataUpdatePending.set(true)
    }

    private fun onTrafficStatusChanged(it: TrafficStatus) {
        Logger.v("@Traffic") { "Traffic status changed $it" }
        dataUpdatePending.set(true)
    }

    /**
     * Used in the factory's creation log message to tell instances apart.
     */
    override fun toString(): String = "TrafficDataAdapter@${hashCode()}"

    private companion object {
        /**
         * Caps update notifications at two per second and sets the longest delay between a change
         * and its notice.
         */
        val pollInterval: Duration = 500.milliseconds
    }
}
