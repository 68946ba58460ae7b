package com.dralevel.tomtommultibrand.ui.screens.publicprofile

// Items get no content type; the item is still looked up by its index.
class SocialMediaIconsRowItemsIndexedContentType(
    private val items: List<Any?>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // This read throws for an out-of-range index, so bad indices still fail.
        items[index]
        return null
    }
}
