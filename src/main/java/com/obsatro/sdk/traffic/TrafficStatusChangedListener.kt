package com.obsatro.sdk.traffic

/**
 * Interface which observes traffic status changes.
 */
@ExperimentalTrafficApi
fun interface TrafficStatusChangedListener {
    /**
     * Callback for notifying on traffic status changes.
     *
     * @param trafficStatus Traffic status.
     * @see TrafficStatus
     */
    @ExperimentalTrafficApi
    fun onTrafficStatusChanged(trafficStatus: TrafficStatus)
}
