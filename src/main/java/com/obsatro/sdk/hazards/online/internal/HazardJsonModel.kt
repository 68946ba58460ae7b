/*
 * Serializable JSON shape of one hazard; only messageManagement is required, others default to
 * null.
 */
package com.obsatro.sdk.hazards.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class HazardJsonModel(
    val messageManagement: MessageManagement,
    val information: HazardInformation? = null,
    val location: LocationJsonModel? = null,
)
