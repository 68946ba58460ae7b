package com.obsatro.sdk.navigation.horizon.dataproviders.poi.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a short POI description that is parsed from JSON.
 *
 * @property poiId ID of POI.
 * @property names Names of POI.
 * @property categories List of POI categories.
 * @property brands List of Brand names.
 */
@Serializable
internal data class PoiJsonModel(
    @SerialName("poi_id")
    val poiId: String,
    val names: List<String> = listOf(),
    val categories: List<PoiCategoryJsonModel> = listOf(),
    @SerialName("brand_names")
    val brands: List<String> = listOf()
)
