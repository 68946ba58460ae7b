// Stand-in for the first commit's RouteStopJsonModel.java, which can't be built (its serializer is in no file;
// kept-out.txt says why): the pause at a stop in a POST request.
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
