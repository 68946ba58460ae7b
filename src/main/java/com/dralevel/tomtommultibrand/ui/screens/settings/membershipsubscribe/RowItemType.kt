/*
 * Names three kinds of row item: none, icon or text.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.membershipsubscribe

enum class RowItemType{
    NONE,
    ICON,
    TEXT
}
