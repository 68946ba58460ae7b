// Stand-in for missing parts of the SDK: the JSON forms of autocompletion, point of interest categories,
// feedback and map codes in com.obsatro.sdk.search.online.internal (AutocompleteResponseDto,
// AutocompleteSegmentJsonModel, PoiCategoriesSearchResponseJsonModel, PoiCategoryJsonModel,
// FeedbackEventTypeJsonModel, MapCodeTypeJsonModel).
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

/** The answer to an autocompletion: the segments of each suggestion. */
@Serializable
internal data class AutocompleteResponseDto(val results: List<AutocompleteResultsJsonModel> = emptyList())

/**
 * One part of a suggestion: its [type] ("plainText", "brand" or "category") and text; a category
 * gives its [id] and the alternative name that matched.
 */
@Serializable
internal data class AutocompleteSegmentJsonModel(
    val type: String,
    val value: String,
    val id: Int? = null,
    val matchedAlternativeName: String? = null,
)

@Serializable
internal data class PoiCategoriesSearchResponseJsonModel(val poiCategories: List<PoiCategoryJsonModel> = emptyList())

@Serializable
internal data class PoiCategoryJsonModel(val id: Int, val name: String)

/** Serial names from FeedbackEventTypeSerializerProvider. */
@Serializable
internal enum class FeedbackEventTypeJsonModel { SELECTED, ACCEPTED }

/** Serial names from MapCodeTypeSerializerProvider. */
@Serializable
internal enum class MapCodeTypeJsonModel { Local, Alternative, International }
