/*
 * Serializable request body whose single field carries the route that the search runs along.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class AlongRouteSearchRequest(
    val route: RouteJsonModel,
)
