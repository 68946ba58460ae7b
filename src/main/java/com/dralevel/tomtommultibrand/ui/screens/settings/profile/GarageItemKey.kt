/*
 * Maps a grid index to the key that key derives from the vehicle there.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import com.dralevel.tomtommultibrand.dto.Vehicle

class GarageItemKey(val key: (Vehicle) -> Any, val items: List<Vehicle>): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
