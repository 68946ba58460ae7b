package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import com.dralevel.tomtommultibrand.dto.Vehicle

// Maps a list index to the key computed from the index and its item.
class ItemsIndexedKeyLambda(private val key: Function2<Int, `Vehicle`, Any>, private val items: List<`Vehicle`>):
    Function1<Int, Any> {
    /**
     * An index outside items throws IndexOutOfBoundsException before key is called.
     */
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
