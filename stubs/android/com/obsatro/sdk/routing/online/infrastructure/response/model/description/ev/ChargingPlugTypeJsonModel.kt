// Stand-in for a missing part of the SDK: a plug type in routing JSON.
package com.obsatro.sdk.routing.online.infrastructure.response.model.description.ev

import kotlinx.serialization.Serializable

/**
 * A plug type.
 *
 * @property plugType Name of the plug type, e.g. "CHAdeMO".
 */
@Serializable
public data class ChargingPlugTypeJsonModel(
    val plugType: String,
)
