/*
 * Renders the stat entry at a given index of an untyped item list, with ripple feedback switched
 * off.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun LazyItemScope.UserStatsRowItemsIndexedItem(
    items: List<Any?>,
    index: Int,
    onUserStatItemClick: (UserStatItem) -> Unit
) {
    // The cast throws if the element is not a UserStatItem, and the lookup throws for an
    // out-of-range index.
    val item = items[index] as UserStatItem
    // A null ripple configuration turns off the ripple for the stat content inside.
    CompositionLocalProvider(
        value = LocalRippleConfiguration provides null,
    ) { UserStatsRowItemContent(userStatItem = item, onUserStatItemClick = onUserStatItemClick) }
}
