/*
 * Answers pending hazard requests from the horizon provider for the custom hazard data type.
 * processRequest refreshes the data adapter and takes one request. It moves area subscriptions
 * from the pruned rectangles to the requested ones, queries each requested rectangle, and replies
 * with a single response. Each resolved object becomes a ProjectedHazard tagged with the rectangle
 * it was found in. Any exception along the way is logged, and the call returns false.
 */
package com.obsatro.sdk.navigation.horizon.dataproviders.hazard

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.HorizonProvider
import com.obsatro.sdk.navigation.horizon.dataadapter.HazardDataObject
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataAdapter
import com.obsatro.sdk.navigation.horizon.dataadapter.LocationDecoderWithPrefetching
import com.obsatro.sdk.navigation.horizon.dataadapter.ResolvedDataObject
import com.obsatro.sdk.navigation.horizon.dataproviders.common.CustomDataType
import com.obsatro.sdk.navigation.horizon.dataproviders.common.RequestProcessor

internal class HazardsRequestProcessor(
    horizonDataAdapter: HorizonDataAdapter,
    locationDecoder: LocationDecoderWithPrefetching?,
    horizonProvider: HorizonProvider,
) : RequestProcessor(
    horizonDataAdapter,
    locationDecoder,
    horizonProvider,
    HorizonProvider.DataType.CUSTOM,
    CustomDataType.HAZARD,
) {
    init {
        Logger.v(TAG) { "HazardsRequestProcessor created with locationDecoder $locationDecoder" }
    }

    private fun createSuccessfulResponse(
        requestId: Int,
        mapId: Int,
        data: List<ProjectedHazard>,
    ) = HazardResponse(
        currentSnapshotId.get().toInt(),
        HazardResponse.Status.Success,
        mapId,
        requestId,
        data,
    )

    /**
     * Flattens the per-rectangle results in request order. For example, areas A and B yielding two
     * objects and one object give three hazards, two tagged A and one tagged B. A data object that
     * is not a HazardDataObject fails the cast and aborts the whole request.
     */
    private fun requestData(
        request: HazardRequest,
    ): HazardResponse {
        val geoRectHazards = requestHazardsByRectangles(request.mapAreas).flatMap { (geoRect, resolvedDataObjects) ->
            resolvedDataObjects.map { resolvedDataObject ->
                ProjectedHazard(
                    (resolvedDataObject.dataObject as HazardDataObject).hazard,
                    geoRect,
                    resolvedDataObject.geoMapReferences,
                )
            }
        }
        // The status is always Success here, so a missing location decoder still produces a
        // Success response with an empty hazard list.
        return createSuccessfulResponse(
            request.requestId,
            request.mapId,
            geoRectHazards,
        )
    }

    private fun requestHazardsByRectangles(
        mapAreas: List<GeoBoundingBox>,
    ): Map<GeoBoundingBox, List<ResolvedDataObject>> {
        if (locationDecoder == null) {
            Logger.w(TAG) {
                "No location decoder provided, returning an empty collection "
            }
            return emptyMap()
        }
        // Insertion order follows mapAreas. A rectangle listed twice keeps a single entry, holding
        // the result of the later query.
        val hazards = LinkedHashMap<GeoBoundingBox, List<ResolvedDataObject>>()
        for (mapArea in mapAreas) {
            // Copies the provided objects into a new list per rectangle.
            hazards[mapArea] = horizonDataAdapter.provide(listOf(mapArea), locationDecoder).objects.map { it }
        }
        return hazards.also {
            Logger.v(TAG) { "HazardsRequestProcessor provides hazards in the rectangles: $it" }
        }
    }

    override fun processRequest(): Boolean = runCatching {
        // The adapter is refreshed on every call, even when no request turns out to be pending.
        horizonDataAdapter.update(locationDecoder)
        // Returns false when no hazard request is waiting.
        val request = horizonProvider.retrieveRequest(type, CustomDataType.HAZARD) ?: return false

        // The exception is caught by runCatching, so a wrong request type makes the call return
        // false and is only logged.
        if (request !is HazardRequest) throw IllegalArgumentException("Retrieved request is not HazardRequest")

        Logger.v(TAG) {
            "HazardsRequestProcessor requests data for rectangles: ${request.mapAreas}"
        }

        val prunedRectangles = horizonProvider.retrievePrunedRectangles(type, CustomDataType.HAZARD)
        unsubscribeAreas(prunedRectangles)

        subscribeAreas(request.mapAreas)
        val response = requestData(request)
        horizonProvider.replyDataResponse(response)

        true
    }.fold(
        onSuccess = { it },
        onFailure = { exception ->
            Logger.e(TAG) {
                "Exception ${exception::class.java.simpleName} caught" +
                        "during processing hazard requests: ${exception.message}"
            }
            false
        },
    )

    companion object {
        private const val TAG = "@Hazards"
    }
}
