// Stand-in for a missing part of the SDK: the error body of the online routing service.
package com.obsatro.sdk.routing.online.common.response.model

import kotlinx.serialization.Serializable

/**
 * Error body returned with a failed routing request.
 *
 * @property formatVersion Version of the response format.
 * @property detailedError What went wrong.
 */
@Serializable
public data class RoutingErrorResult(
    val formatVersion: String? = null,
    val detailedError: DetailedErrorJsonModel,
)

/**
 * A routing error.
 *
 * @property code Error code, e.g. "BAD_INPUT" or "NO_ROUTE_FOUND".
 * @property message Description of the error.
 */
@Serializable
public data class DetailedErrorJsonModel(
    val code: String,
    val message: String = "",
)
