/*
 * Turns an item-based key function into an index-based one by applying key to items[index].
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType

class ListItemKey(
    private val key: (MilestonesType) -> Any?,
    private val items: List<MilestonesType>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
