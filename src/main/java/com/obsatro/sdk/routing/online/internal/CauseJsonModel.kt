package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model containing cause info to describe traffic situation on a route in JSON format.
 *
 * @param mainCauseCode The code of the main cause of the traffic incident.
 * @param subCauseCode The code of the sub cause of the traffic incident.
 */
@Serializable
public data class CauseJsonModel(
    @SerialName("mainCauseCode")
    val mainCauseCode: Int? = null,

    @SerialName("subCauseCode")
    val subCauseCode: Int? = null,
)
