// Stand-in for a missing part of the SDK: the signpost of an instruction as the routing service returns it.
package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.Serializable

/**
 * The signpost at a maneuver.
 *
 * @property exitNumber Exit number.
 * @property exitName Exit name.
 * @property towardName Where the exit leads.
 */
@Serializable
internal data class SignpostV2(
    val exitNumber: TextWithPhoneticsV2JsonModel? = null,
    val exitName: TextWithPhoneticsV2JsonModel? = null,
    val towardName: TextWithPhoneticsV2JsonModel? = null,
)
