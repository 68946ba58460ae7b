package com.obsatro.sdk.navigation.horizon.dataproviders.poi.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a POI category that is parsed from JSON.
 *
 * @property id ID of POI category.
 * @property standardId Standard ID of item.
 * @property name Name of POI category.
 */
@Serializable
internal data class PoiCategoryJsonModel(
    val id: Int,
    @SerialName("standard_id")
    val standardId: Int,
    val name: String
)
