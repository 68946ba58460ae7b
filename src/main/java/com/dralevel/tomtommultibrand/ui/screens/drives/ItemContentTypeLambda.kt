package com.dralevel.tomtommultibrand.ui.screens.drives

class ItemContentTypeLambda(internal val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type is used; the item is only looked up.
        items[(index)]
        // Null gives every item the same content type.
        return null
    }
}
