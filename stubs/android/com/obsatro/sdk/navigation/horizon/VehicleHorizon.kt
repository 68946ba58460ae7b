// Stand-in for a missing part of the SDK: the interface of the native vehicle horizon engine.
package com.obsatro.sdk.navigation.horizon

import java.util.Locale

/**
 * The vehicle horizon engine. Requests and responses cross it as serialized protobuf messages of
 * TomTom.NavKit.VehicleHorizon.Protobuf; a null answer means there is nothing.
 */
interface VehicleHorizon : AutoCloseable {
    /** Subscribes with a SubscribeRequest; returns the subscription id. */
    fun subscribe(request: ByteArray): Int

    /** Ends a subscription with an UnsubscribeRequest. */
    fun unsubscribe(request: ByteArray)

    /** Takes a PositionInput. */
    fun update(positionInput: ByteArray)

    /** Takes a RouteDataRequest: the route to follow, or none. */
    fun setRouteData(request: ByteArray)

    /** Takes a RouteProgressRequest. */
    fun setRouteProgress(request: ByteArray)

    /** Takes a VehicleProfileUpdateRequest. */
    fun updateVehicleProfile(request: ByteArray)

    fun updateLanguage(language: Locale)

    /** Answers a DataRequest with a DataResponse, or null when nothing is new. */
    fun pollData(request: ByteArray): ByteArray?

    /** The pending CommonDataRectanglesRequest for the data [type] (and [customDataType]), or null. */
    fun retrieveDataRequest(type: Long, customDataType: Int): ByteArray?

    /** The Rectangles no longer needed for the data [type], or null. */
    fun retrievePrunedRectangles(type: Long, customDataType: Int): ByteArray?

    /** Takes a CommonDataResponse to an earlier data request. */
    fun replyDataResponse(response: ByteArray)

    /** The data of [type] changed everywhere, as of [snapshotId]. */
    fun notifyDataChanged(snapshotId: Long, type: Long, customDataType: Int)

    /** Takes a CommonDataChanged: the data changed in its areas. */
    fun notifyDataChanged(notification: ByteArray)

    fun notifyDataChangedError(type: Long, customDataTypeId: Long)

    /** The TelemetryData collected since the last call, or null. */
    fun pollTelemetryData(): ByteArray?
}
