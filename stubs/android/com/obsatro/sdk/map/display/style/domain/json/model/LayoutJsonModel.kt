// Stand-in for a missing part of the SDK: the "layout" object of a style layer.
package com.obsatro.sdk.map.display.style.domain.json.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A missing "visibility" decodes as null, which shows the layer. */
@Serializable
internal data class LayoutJsonModel(
    @SerialName("visibility")
    val visibility: String? = null,
)
