package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import com.dralevel.tomtommultibrand.dto.Vehicle

// Items have no content type; the item is only read to validate the index.
class ItemsIndexedContentTypeLambda(private val items: List<`Vehicle`>): Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        // Throws on an out-of-range index, even though null follows.
        items[it]
        return null
    }

}
