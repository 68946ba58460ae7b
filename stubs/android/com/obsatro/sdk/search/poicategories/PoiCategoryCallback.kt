// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.poicategories.PoiCategoryCallback.
package com.obsatro.sdk.search.poicategories

import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.search.common.error.SearchFailure

/** Answers [com.obsatro.sdk.search.Search.requestPoiCategories]. */
public interface PoiCategoryCallback : Callback<PoiCategoryResponse, SearchFailure>
