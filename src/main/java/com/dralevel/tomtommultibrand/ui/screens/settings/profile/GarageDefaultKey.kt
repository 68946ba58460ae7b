/*
 * Ignores its argument and returns null for every item.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

class GarageDefaultKey: (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
