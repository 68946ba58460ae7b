// Stand-in for a missing part of the SDK: source form of RouteStopJsonModel.java (the pause at a stop in a POST request).
package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.Serializable

/**
 * The pause at the stop that ends a leg.
 *
 * @property pauseTimeInSeconds Length of the pause.
 */
@Serializable
public data class RouteStopJsonModel(
    val pauseTimeInSeconds: Long = 0,
)
