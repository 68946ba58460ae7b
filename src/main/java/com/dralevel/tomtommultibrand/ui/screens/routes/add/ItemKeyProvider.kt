/*
 * Builds a lazy-list key for an index by passing the index and the item at it to the key function.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import com.dralevel.tomtommultibrand.dto.CustomRoute

class ItemKeyProvider(
    private val items: List<Pair<AddRouteType, CustomRoute>>,
    private val key: (index: Int, item: Pair<AddRouteType, CustomRoute>) -> Any
) : (Int) -> Any {
    /**
     * An index outside items throws from the list lookup.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
