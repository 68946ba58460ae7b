/*
 * Tracks the areas subscribed on a HorizonDataAdapter and turns its data-update callbacks into
 * numbered change notifications to the HorizonProvider for one data type and custom data type.
 * Registering options attaches the listener, while unregistering or closing unsubscribes every
 * tracked area and stops listening. Closing also closes the location decoder. Subclasses supply
 * processRequest, which DataPoller calls in its loop.
 */
package com.obsatro.sdk.navigation.horizon.dataproviders.common

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.navigation.horizon.HorizonProvider
import com.obsatro.sdk.navigation.horizon.dataadapter.DataUpdatedListener
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataAdapter
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderWithPrefetching
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicLong

/**
 * The idea for this class was to be open for extension but closed for modification.
 * Extensions (new data types) shall only be accomplished via overriding abstract (open) methods.
 */
internal abstract class RequestProcessor(
    val horizonDataAdapter: HorizonDataAdapter,
    val locationDecoder: LocationDecoderWithPrefetching?,
    val horizonProvider: HorizonProvider,
    val type: HorizonProvider.DataType,
    private val customDataType: CustomDataType = CustomDataType.UNDEFINED,
) : AutoCloseable {

    /**
     * Snapshot id, incremented on every data change notification.
     */
    var currentSnapshotId: AtomicLong = AtomicLong(0)

    /**
     * Mirrors the boxes passed to the adapter so unsubscribeAll can undo them; as a set, a box
     * subscribed twice is stored once.
     */
    private val subscribedBoundingBoxes = CopyOnWriteArraySet<GeoBoundingBox>()

    /**
     * Each call takes a fresh snapshot id, so the provider sees ids 1, 2, 3 and so on.
     */
    private fun notifyDataChanged(changedAreas: List<GeoBoundingBox> = emptyList()) {
        val newCurrentSnapshotId = updateSnapshotId()
        horizonProvider.notifyDataChanged(newCurrentSnapshotId, type, customDataType, changedAreas)
    }

    private fun unsubscribeAll() {
        // The set is copied to a list before it is cleared, so the adapter receives every tracked
        // box.
        horizonDataAdapter.unsubscribe(subscribedBoundingBoxes.toList())
        subscribedBoundingBoxes.clear()
    }

    internal val dataUpdatedListener: DataUpdatedListener = object : DataUpdatedListener {
        override fun onDataUpdated(mapAreas: List<GeoBoundingBox>) {
            notifyDataChanged(mapAreas)
        }
    }

    /**
     * Sends the first notification during construction, with id 1 because the counter starts at 0,
     * and with no changed areas.
     */
    init {
        notifyDataChanged()
    }

    private fun updateSnapshotId(): Long {
        return currentSnapshotId.incrementAndGet()
    }

    override fun close() {
        unsubscribeAll()
        horizonDataAdapter.stopListeningToDataUpdate()
        locationDecoder?.close()
    }

    fun onHorizonOptionsRegistered() {
        horizonDataAdapter.listenToDataUpdate(dataUpdatedListener)
    }

    fun onHorizonOptionsUnregistered() {
        unsubscribeAll()
        horizonDataAdapter.stopListeningToDataUpdate()
    }

    // processes a pending request; returns whether one was processed
    abstract fun processRequest(): Boolean

    fun subscribeAreas(boundingBoxes: List<GeoBoundingBox>) {
        subscribedBoundingBoxes.addAll(boundingBoxes)
        horizonDataAdapter.subscribe(boundingBoxes)
    }

    fun unsubscribeAreas(boundingBoxes: List<GeoBoundingBox>) {
        horizonDataAdapter.unsubscribe(boundingBoxes)
        subscribedBoundingBoxes.removeAll(boundingBoxes.toSet())
    }
}
