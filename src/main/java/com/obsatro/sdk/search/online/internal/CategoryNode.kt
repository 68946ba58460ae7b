/*
 * Tree node for a category, holding synonyms and child nodes; parents starts as an empty set.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.location.poi.CategoryId

internal class CategoryNode(
    val id: CategoryId,
    val name: String,
    val children: Set<CategoryNode>,
    val synonyms: List<String>,
) {
    val parents: Set<CategoryNode> = mutableSetOf()
}
