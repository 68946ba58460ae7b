// Stand-in for missing parts of the SDK: com.obsatro.sdk.search.poicategories.PoiCategoryOptions and
// PoiCategoryResponse.
package com.obsatro.sdk.search.poicategories

import com.obsatro.sdk.location.poi.PoiCategory
import java.util.Locale

/** Asks for the point of interest categories, named in [locale]'s language. */
public data class PoiCategoryOptions(val locale: Locale? = null)

/** The point of interest categories. */
public data class PoiCategoryResponse(val poiCategories: List<PoiCategory>)
