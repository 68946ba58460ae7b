// Stand-in for a missing part of the SDK: a traffic event in TEC terms as the routing service returns it.
package com.obsatro.sdk.routing.online.infrastructure.response.model.information

import com.obsatro.sdk.routing.online.internal.CauseJsonModel
import kotlinx.serialization.Serializable

/**
 * A traffic event.
 *
 * @property severity TEC effect code.
 * @property causes Causes of the event.
 */
@Serializable
public data class TecJsonModel(
    val severity: Int? = null,
    val causes: List<CauseJsonModel>? = null,
)
