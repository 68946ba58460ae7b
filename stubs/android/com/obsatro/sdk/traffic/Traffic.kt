// Stand-in for a missing part of the SDK: the traffic information service handed to navigation.
package com.obsatro.sdk.traffic

import com.obsatro.sdk.common.Result
import com.obsatro.sdk.datamanagement.datastore.StoreAccessProvider
import com.obsatro.sdk.location.GeoBoundingBox

/**
 * A source of traffic information that navigation's horizon can draw on.
 */
public interface Traffic {
    /** Whether traffic data can be had now. */
    public val trafficStatus: TrafficStatus

    /** The traffic events in [boundingBoxes], matched to the map of [dataStore]. */
    public fun getMapMatchedTrafficEvents(
        boundingBoxes: List<GeoBoundingBox>,
        dataStore: StoreAccessProvider,
    ): Result<MapMatchedTrafficEvents, TrafficFailure>

    public fun addTrafficChangedListener(listener: TrafficChangedListener)

    public fun removeTrafficChangedListener(listener: TrafficChangedListener)

    public fun addTrafficStatusChangedListener(listener: TrafficStatusChangedListener)

    public fun removeTrafficStatusChangedListener(listener: TrafficStatusChangedListener)
}

/** Whether traffic data is available. */
public data class TrafficStatus(val trafficDataAvailable: Boolean)

/** Hears that the traffic events changed. */
public fun interface TrafficChangedListener {
    public fun onTrafficChanged()
}

/** The map matched [trafficEvents] of some areas. */
public data class MapMatchedTrafficEvents(val trafficEvents: List<MapMatchedTrafficEvent>)

/** Why traffic events could not be had, with its [message]. */
public class TrafficFailure(public val message: String)
