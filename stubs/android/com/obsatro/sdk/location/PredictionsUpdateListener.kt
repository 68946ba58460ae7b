// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.PredictionsUpdateListener.
package com.obsatro.sdk.location

/**
 * Receives the current location with the locations predicted to follow it.
 */
public fun interface PredictionsUpdateListener {
    public fun onPredictionsUpdated(currentLocation: GeoLocation, locationPredictions: List<GeoLocation>)
}
