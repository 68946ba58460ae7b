/*
 * Renders the social entry at a given index of an untyped item list, with ripple feedback switched
 * off.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun LazyItemScope.SocialMediaIconsRowItemsIndexedItem(
    items: List<Any?>, index: Int, onSocialIconClick: (SocialIcon) -> Unit
) {
    // The cast throws if the element is not a SocialIcon, and the lookup throws for an
    // out-of-range index.
    val item = items[index] as SocialIcon
    // A null ripple configuration turns off the ripple for the content inside.
    CompositionLocalProvider(
        value = LocalRippleConfiguration provides null
    ) { SocialMediaIconContent(socialIcon = item, onSocialIconClick = onSocialIconClick) }
}
