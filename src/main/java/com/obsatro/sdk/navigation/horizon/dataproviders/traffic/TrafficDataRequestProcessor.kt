/*
 * Answers pending traffic requests from the horizon provider. processRequest takes the next
 * TRAFFIC request, and requestData asks the horizon data adapter for the objects in its map areas.
 * Each object becomes a ProjectedTrafficData, and the list goes back through replyDataResponse in
 * a success response. Any exception along the way is logged, and the call returns false.
 */
package com.obsatro.sdk.navigation.horizon.dataproviders.traffic

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.HorizonProvider
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataAdapter
import com.obsatro.sdk.navigation.horizon.dataadapter.ResolvedDataObject
import com.obsatro.sdk.navigation.horizon.dataadapter.TrafficEventDataObject
import com.obsatro.sdk.navigation.horizon.dataproviders.common.RequestProcessor

internal class TrafficDataRequestProcessor(
    horizonDataAdapter: HorizonDataAdapter,
    horizonProvider: HorizonProvider,
) : RequestProcessor(horizonDataAdapter, null, horizonProvider, HorizonProvider.DataType.TRAFFIC) {
    init {
        Logger.v(TAG) { "TrafficDataRequestProcessor created" }
    }

    private fun createSuccessfulResponse(
        requestId: UInt,
        mapId: UInt,
        data: List<ProjectedTrafficData>,
    ): TrafficDataResponse =
        TrafficDataResponse(
            snapshotId = currentSnapshotId.get().toUInt(),
            status = TrafficDataResponse.Status.Success,
            mapId = mapId,
            requestId = requestId,
            projectedTrafficData = data,
        )

    private fun requestData(request: TrafficDataRequest): TrafficDataResponse {
        val projectedTrafficData = requestTrafficEventsByRectangles(request.mapAreas).flatMap {
            it.map { trafficData ->
                val dataObject = trafficData.dataObject as TrafficEventDataObject
                ProjectedTrafficData(dataObject.mapMatchedTrafficEvent, trafficData.geoMapReferences)
            }
        }

        return createSuccessfulResponse(request.requestId, request.mapId, projectedTrafficData)
    }

    /**
     * All areas go to the adapter in a single call, so the returned list always holds exactly one
     * inner list, which requestData flattens again.
     */
    private fun requestTrafficEventsByRectangles(mapAreas: List<GeoBoundingBox>): List<List<ResolvedDataObject>> {
        val resolvedDataObjects = horizonDataAdapter.provide(mapAreas).objects.toList()
        val resultList = listOf(resolvedDataObjects)
        Logger.v(TAG) {
            "TrafficDataRequestProcessor provides traffic in the rectangles: $resultList"
        }
        return resultList
    }

    override fun processRequest(): Boolean =
        runCatching {
            // With no pending request this returns false from processRequest itself, because
            // runCatching is inline, and nothing is logged.
            val rawRequest = horizonProvider.retrieveRequest(type) ?: return false
            require(rawRequest is TrafficDataRequest) { "Retrieved request is not TrafficRequest" }
            Logger.v(TAG) { "TrafficDataRequestProcessor requests data for rectangles: ${rawRequest.mapAreas}" }
            val dataResponse = requestData(rawRequest)
            horizonProvider.replyDataResponse(dataResponse)
            true
        }.onFailure { error ->
            Logger.e(TAG) { "Exception caught during processing traffic requests: ${error.message}" }
        }.getOrDefault(false)

    companion object {
        private const val TAG = "@Traffic"
    }
}
