package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * properties has no default, so decoding cannot fill it in by itself. The other two fields are
 * left out of encoded JSON while null.
 */
@Serializable
@Suppress("MagicNumber")
internal data class RoadV2JsonModel(
    val properties: List<RoadClass>?,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val streetName: TextWithPhoneticsV2JsonModel? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val roadShields: List<RoadShieldV2JsonModel>? = null,
) {
    /**
     * A road shield of the road: its image reference and the text on it.
     */
    @Serializable
    internal data class RoadShieldV2JsonModel(
        val reference: String? = null,
        val shieldContent: String? = null,
    )
}
