/*
 * Turns an item-based content-type function into an index-based one by applying contentType to
 * items[index].
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType

class ListItemContentType(
    private val contentType: (MilestonesType) -> Any?,
    private val items: List<MilestonesType>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
