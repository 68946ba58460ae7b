/*
 * Adapts an index-and-item key function to an index-only one by looking up items[index].
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs

class BenefitListChipsIndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
