package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs

/**
 * Content type for indexed chips; it always returns null, so all chips share one content type.
 */
class BenefitListChipsIndexedItemNoKey(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // Chips have no content type; the item is only looked up.
    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
