// Stand-in for a missing part of the SDK: the callback of an asynchronous back-to-route request.
package com.obsatro.sdk.routing

/**
 * Receives the result of [RoutePlanner.backToRoute].
 */
public interface BackToRouteCallback {
    /**
     * Called with the reconstructed route.
     */
    public fun onSuccess(result: BackToRouteResponse)

    /**
     * Called when the route cannot be reconstructed.
     */
    public fun onFailure(failure: RoutingFailure)
}
