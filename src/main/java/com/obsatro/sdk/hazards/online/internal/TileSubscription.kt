package com.obsatro.sdk.hazards.online.internal

import com.obsatro.sdk.hazards.common.EncodedHazard
import com.obsatro.sdk.hazards.common.HazardsFailure
import com.obsatro.sdk.hazards.common.HazardsOptions
import com.obsatro.sdk.hazards.common.HazardsUpdateListener
import com.obsatro.sdk.hazards.model.HazardId
import com.obsatro.sdk.hazards.model.HazardType
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.logging.logger.Logger
import java.time.Instant
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A subscription for hazards for a set of [GeoBoundingBox]es and [HazardType]s
 * which manages the list of [HazardsUpdateListener]s and discards expired hazards in a specified interval.
 *
 * @property coroutineScope a coroutine scope the subscription works with
 * @see [data] for keeping data and expiration dates for specific hazard ids
 * @see [listeners] for keeping information about hazard types and bounding boxes for a listener
 */
internal class TileSubscription(
    private val coroutineScope: CoroutineScope,
) {

    companion object {
        internal const val TAG = "@Hazards"

        /**
         * 500 ms between expiry sweeps.
         */
        internal val CLEANUP_INTERVAL = 500.toDuration(DurationUnit.MILLISECONDS)
    }

    /**
     * Keeps the data, mapping from hazard ids to encoded hazards and its expiration information.
     */
    internal val data: ConcurrentHashMap<HazardId, Pair<EncodedHazard, Date>> = ConcurrentHashMap()

    /**
     * Keeps the information on what hazards and bounding boxes should be observed by which listener.
     * @see [TileSubscriptionOptions] for more information
     */
    internal val listeners: ConcurrentHashMap<HazardsUpdateListener, TileSubscriptionOptions> = ConcurrentHashMap()

    /**
     * The cleanup job is launched once, in the given scope, at construction.
     */
    init {
        coroutineScope.launch {
            ExpirationCleanupJob(this@TileSubscription).execute(this)
        }
    }

    /**
     * Gets hazards for a given set of bounding boxes and specific hazard types.
     *
     * @param boundingBoxes a list of bounding boxes describing an area for which the SDK searches hazards.
     * @param types an optional list of types of hazards which are returned.
     */
    fun findHazards(
        boundingBoxes: List<GeoBoundingBox>,
        types: List<HazardType> = emptyList(),
    ): HashSet<EncodedHazard> {
        // An empty types list means every hazard type.
        val typesToLook = types.ifEmpty { HazardType.allHazardTypes }
        // A hazard matches if it overlaps any of the boxes and its type is wanted. The returned
        // set collapses duplicates.
        val hazards = this.data
            .filter { (_, hazard) -> boundingBoxes.any { hazard.first.overlapsWith(it) && typesToLook.contains(hazard.first.hazard.type) } }

        return hazards.values.map { it.first }.toHashSet()
    }

    /**
     * Adds the specified [HazardsUpdateListener]s,
     * notifying it immediately for the cached hazards for a given area and types.
     *
     * @param listener a listener which is subscribed for updates (or adding it if not already subscribed)
     * @param boundingBoxes a list of the bounding boxes that will receive updates.
     * @param types a list of the hazard types that will receive updates.
     */
    fun subscribe(
        listener: HazardsUpdateListener,
        boundingBoxes: List<GeoBoundingBox>,
        types: List<HazardType>,
    ) {
        // A first-time listener starts with no boxes.
        if (!listeners.containsKey(listener)) {
            listeners[listener] = TileSubscriptionOptions()
        }

        // Only boxes new to this listener count for the immediate notification. Adding types to a
        // box that is already subscribed triggers no callback here.
        val newBoundingBoxes = mutableListOf<GeoBoundingBox>()
        boundingBoxes.forEach { bb ->
            if (!listeners[listener]!!.boundingBoxes.containsKey(bb)) {
                listeners[listener]!!.boundingBoxes[bb] = HashSet()
                newBoundingBoxes.add(bb)
            }
            // Types are merged into the box's existing set, and the HashSet drops repeats.
            listeners[listener]!!.boundingBoxes[bb]!!.addAll(types)
        }

        // Gather the hazards which match the new bounding boxes and types
        // Then extract types and bounding boxes so that can be used to trigger onDataUpdated for the given listener
        val dataFiltered = data.filter { types.contains(it.value.first.hazard.type) }
        // Example: one cached hazard overlapping new boxes A and B gives a single callback with
        // [A, B] and that hazard's type.
        val notifyHazardTypes = mutableSetOf<HazardType>()
        val notifyingBoundingBoxes = mutableSetOf<GeoBoundingBox>()
        dataFiltered.values.forEach { hazard ->
            val intersectingBounds = newBoundingBoxes.filter { hazard.first.overlapsWith(it) }
            if (intersectingBounds.isNotEmpty()) {
                notifyHazardTypes.add(hazard.first.hazard.type)
                notifyingBoundingBoxes.addAll(intersectingBounds)
            }
        }

        // Notify about hazards (if any)
        if (notifyingBoundingBoxes.isNotEmpty()) {
            // At most one callback per call, and only when a cached hazard of a requested type
            // overlaps a new box.
            listener.onDataUpdated(HazardsOptions(notifyingBoundingBoxes.toList(), notifyHazardTypes.toList()))
        }
    }

    /**
     * Removes the specified [HazardsUpdateListener]s
     * so that they will no longer receive updates.
     *
     * @param listener a listener which is going to be updated (or removing it if not more subscribed)
     * @param boundingBoxes a list of the bounding boxes that will no longer receive updates.
     * @param types a list of the hazard types that will no longer receive updates.
     */
    fun unsubscribe(
        listener: HazardsUpdateListener,
        boundingBoxes: List<GeoBoundingBox>,
        types: List<HazardType>,
    ) {
        // An unknown listener is logged and otherwise ignored.
        if (!listeners.containsKey(listener)) {
            Logger.w(TAG, message = NotSubscribedLogMessage)
            return
        }

        boundingBoxes.forEach { bb ->
            val hazardTypes = listeners[listener]!!.boundingBoxes[bb]
            if (hazardTypes != null) {
                // A box is dropped once none of its types remain.
                hazardTypes.removeAll(types.toSet())
                if (hazardTypes.isEmpty()) {
                    listeners[listener]!!.boundingBoxes.remove(bb)
                }
            }
        }

        // A listener is dropped once it has no boxes left.
        if (listeners[listener]!!.boundingBoxes.isEmpty()) {
            listeners.remove(listener)
        }

        // Also true when no listeners remain. The cached hazards are then discarded, so later
        // subscribers get no cached notifications.
        if (listeners.all { it.value.boundingBoxes.isEmpty() }) {
            data.clear()
            listeners.clear()
        }
    }

    /**
     * Adds a given hazard to [data], if missing. Replaces it if the encoded one has greater version (to avoid duplicates).
     * @param encodedHazard the hazard to be added or updated in subscription data
     * @param expirationDate the provided expiration date for the hazard
     */
    fun addOrUpdate(encodedHazard: EncodedHazard, expirationDate: Date) {
        // Hazards whose expiry is at or before now are never stored or announced.
        if (expirationDate.toInstant() <= Instant.now()) {
            Logger.d(TAG, message = OutdatedHazardLogMessage(encodedHazard))
            return
        }

        if (data.containsKey(encodedHazard.hazard.id)) {
            // Only a strictly higher version replaces a stored hazard. An equal version is
            // ignored, so repeated delivery does not notify again.
            if (data[encodedHazard.hazard.id]!!.first.hazard.version >= encodedHazard.hazard.version) {
                return
            }
        }

        Logger.d(TAG, message = UpdatedHazardLogMessage(encodedHazard))
        data[encodedHazard.hazard.id] = Pair(encodedHazard, expirationDate)
        // Stored before notifying, so a listener that queries from its callback sees the new
        // hazard.
        notifyHazardUpdated(encodedHazard)
    }

    /**
     * Notifies registered [HazardsUpdateListener]s about a failure through
     * [HazardsUpdateListener.onFailure] with appropriate [HazardsFailure].
     *
     * @param failure the failure type with cause
     */
    fun notifyFailure(failure: HazardsFailure) {
        Logger.e(TAG, message = FailureLogMessage(failure))

        // Each listener gets all of its boxes and the distinct union of their types, not just the
        // ones affected.
        listeners.forEach { (listener, options) ->
            val boundingBoxes = options.boundingBoxes.keys.toList()
            val hazardTypes = options.boundingBoxes.values.flatten().toSet().toList()
            listener.onFailure(HazardsOptions(boundingBoxes, hazardTypes), failure)
        }
    }

    /**
     * This functions propagates a given encoded hazard as update for registered [HazardsUpdateListener]s,
     * only for the bounding boxes which overlap the hazard and when the hazard is for specified [HazardType]s
     *
     * @param hazard the hazard which should be propagated as an update for active listeners.
     */
    fun notifyHazardUpdated(hazard: EncodedHazard) {
        // Per listener, only boxes that overlap the hazard and request its type are reported.
        // Listeners with no such box get no call.
        listeners.forEach { (listener, options) ->
            val boundingBoxes = options.boundingBoxes
                .filter { (bb, hazardTypes) -> hazard.overlapsWith(bb) && hazardTypes.contains(hazard.hazard.type) }

            if (boundingBoxes.isNotEmpty()) {
                listener.onDataUpdated(HazardsOptions(boundingBoxes.keys.toList(), listOf(hazard.hazard.type)))
            }
        }
    }

    /**
     * Equality and hash compare the scope and the current contents of both maps, so they change as
     * subscriptions and data change.
     */
    override fun equals(other: Any?) = this === other || (other is TileSubscription && coroutineScope == other.coroutineScope && data == other.data && listeners == other.listeners)
    override fun hashCode() = (coroutineScope.hashCode() * 31 + data.hashCode()) * 31 + listeners.hashCode()
    override fun toString() = "TileSubscription(coroutineScope=$coroutineScope, data=$data, listeners=$listeners)"
}
