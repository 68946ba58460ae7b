/*
 * Answers pending safety-location requests from the horizon provider using the horizon data
 * adapter. processRequest refreshes the adapter with the location decoder, takes the next request
 * of this processor's type, moves area subscriptions to the request's areas, then queries the
 * adapter for objects in those areas. Each object becomes a ProjectedSafetyLocation, and the list
 * goes back as a Success response stamped with the current snapshot id. The adapter, decoder,
 * provider and snapshot counter come from RequestProcessor and are shared with it.
 */
package com.obsatro.sdk.navigation.horizon.dataproviders.safetylocation

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.HorizonProvider
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataAdapter
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderWithPrefetching
import com.obsatro.sdk.navigation.horizon.dataadapter.ResolvedDataObject
import com.obsatro.sdk.navigation.horizon.dataadapter.SafetyLocationDataObject
import com.obsatro.sdk.navigation.horizon.dataproviders.common.RequestProcessor

/**
 * Processes safety location requests by retrieving data from the horizon data adapter
 * and replying with it to the horizon provider.
 */
internal class SafetyLocationRequestProcessor(
    horizonDataAdapter: HorizonDataAdapter,
    locationDecoder: LocationDecoderWithPrefetching?,
    horizonProvider: HorizonProvider,
) : RequestProcessor(
        horizonDataAdapter = horizonDataAdapter,
        locationDecoder = locationDecoder,
        horizonProvider = horizonProvider,
        type = HorizonProvider.DataType.SAFETY_LOCATION,
    ) {
    init {
        Logger.v(TAG) { "SafetyLocationRequestProcessor created with locationDecoder $locationDecoder" }
    }

    /**
     * Status is always Success here, and the snapshot id is read at reply time, after the adapter
     * update and query.
     */
    private fun createSuccessfulResponse(
        requestId: UInt,
        mapId: UInt,
        data: List<ProjectedSafetyLocation>,
    ) = SafetyLocationResponse(
        currentSnapshotId.get().toUInt(),
        SafetyLocationResponse.Status.Success,
        mapId,
        requestId,
        data,
    )

    private fun requestData(request: SafetyLocationRequest): SafetyLocationResponse {
        val boundingRectangles = request.mapAreas
        // Flattens the per-region lists into one list; an object that is not a
        // SafetyLocationDataObject makes the cast below throw, which processRequest catches and
        // reports as false.
        val safetyLocationData = requestSafetyLocationsByRectangles(boundingRectangles).flatMap { dataRegion ->
            dataRegion.map { resolvedDataObject ->
                val safetyLocationDataObject = resolvedDataObject.dataObject as SafetyLocationDataObject
                val safetyLocation = safetyLocationDataObject.safetyLocation
                val boundingBox = GeoBoundingBox.fromCoordinates(safetyLocationDataObject.coordinates)
                ProjectedSafetyLocation(
                    safetyLocation = safetyLocation,
                    boundingBox = boundingBox,
                    geoMapReferences = resolvedDataObject.geoMapReferences,
                )
            }
        }
        return createSuccessfulResponse(request.requestId, request.mapId, safetyLocationData)
    }

    /**
     * Returns at most one region, because all areas go to the adapter in a single call; with no
     * decoder the result is empty, which still yields a Success response with no data.
     */
    private fun requestSafetyLocationsByRectangles(mapAreas: List<GeoBoundingBox>): List<List<ResolvedDataObject>> {
        if (locationDecoder == null) {
            Logger.w(TAG) { "No location decoder provided, returning an empty collection " }
            return emptyList()
        }
        val dataRegions = mutableListOf<List<ResolvedDataObject>>()
        dataRegions.add(
            horizonDataAdapter
                .provide(mapAreas, locationDecoder)
                .objects
                .map { it },
        )
        Logger.v(TAG) {
            "SafetyLocationRequestProcessor provides safety locations in the rectangles: $dataRegions"
        }
        return dataRegions
    }

    /**
     * Returns true only when a response was sent; an empty request queue or any thrown error
     * yields false.
     */
    override fun processRequest(): Boolean {
        return try {
            horizonDataAdapter.update(locationDecoder)
            horizonProvider.retrieveRequest(type)?.let { request ->
                (request as? SafetyLocationRequest)?.let {
                    Logger.v(TAG) { "Processing safety location request: $it" }
                    // Pruned areas are released before the new ones are subscribed, and both steps
                    // happen before the data query.
                    unsubscribeAreas(horizonProvider.retrievePrunedRectangles(type))
                    subscribeAreas(it.mapAreas)
                    return@let requestData(it)
                } ?: throw IllegalArgumentException("Retrieved request is not SafetyLocationRequest")
            }?.also {
                horizonProvider.replyDataResponse(it)
            } != null
        } catch (throwable: Throwable) {
            Logger.e(TAG) {
                "Exception ${throwable::class.java.simpleName} caught during processing safety location requests: " +
                    "${throwable.message}"
            }
            false
        }
    }

    companion object {
        private const val TAG = "@SafetyLocations"
    }
}
