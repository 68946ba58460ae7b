/*
 * Adapts a key function that takes an index and an item into the index-only key lambda that lazy
 * lists use.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives

class ItemKeyLambda(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key((index), items[index])
    }
}
