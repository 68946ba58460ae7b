// Stand-in for a missing part of the SDK: how the camera follows the user's location.
package com.obsatro.sdk.map.display.camera

sealed class CameraTrackingMode {
    /** The camera is not steered. */
    object None : CameraTrackingMode()

    /** The camera follows the location with north up. */
    object FollowNorthUp : CameraTrackingMode()

    /** The camera follows the location along the route, turned to the driving direction. */
    object FollowRouteDirection : CameraTrackingMode()

    /** The camera frames the routes. */
    object RouteOverview : CameraTrackingMode()

    override fun toString(): String = javaClass.simpleName
}
