package com.dralevel.tomtommultibrand.ui.screens.publicprofile

// Builds the lazy list key of each item from its index and value.
class SocialMediaIconsRowItemsIndexedKey(
    private val key: (Int, Any?) -> Any, private val items: List<Any?>
) : Function1<Int, Any> {
    /**
     * An index outside items throws IndexOutOfBoundsException before key runs.
     */
    override fun invoke(index: Int) = key(index, items[index])
}
