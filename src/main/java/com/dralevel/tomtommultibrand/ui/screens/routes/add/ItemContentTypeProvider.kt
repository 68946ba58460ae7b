package com.dralevel.tomtommultibrand.ui.screens.routes.add

import com.dralevel.tomtommultibrand.dto.CustomRoute

class ItemContentTypeProvider(
    private val items: List<Pair<AddRouteType, CustomRoute>>
) : (Int) -> Any? {
    // Items share no content type; the lookup only touches the item at the index.
    override fun invoke(index: Int): Any? {
        // An index outside items throws here, even though the result is always null.
        items[index]
        return null
    }
}
