/*
 * Category lookup result keyed by string, keeping insertion order via LinkedHashMap.
 */
package com.obsatro.sdk.search.online.internal

import java.util.LinkedHashMap

internal data class InternalCategoryResponse(
    val categories: LinkedHashMap<String, CategoryJsonModel>,
)
