// Stand-in for a missing part of the SDK: a road shield of a section as the routing service returns it.
package com.obsatro.sdk.routing.online.infrastructure.response.model.guidance

import kotlinx.serialization.Serializable

/**
 * A road shield.
 *
 * @property reference Reference of the shield image.
 * @property shieldContent Text on the shield.
 * @property affixes Texts around the shield.
 */
@Serializable
public data class RoadShieldReferenceJsonModel(
    val reference: String,
    val shieldContent: String? = null,
    val affixes: List<String>? = null,
)
