/*
 * Maps a grid index to the content type that contentType gives for the vehicle at that position in
 * items.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import com.dralevel.tomtommultibrand.dto.Vehicle

class GarageContentType(val contentType: (Vehicle) -> Any?, val items: List<Vehicle>):
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
