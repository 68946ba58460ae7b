/*
 * Draws the app's five-tab bottom navigation bar from the fixed bottomNavItems list, highlighting
 * the tab whose route equals the destination passed in. Each tab shows one of two drawables plus a
 * small rounded bar above the icon that is filled only for the selected tab. Taps are passed up
 * through onItemSelected, so the caller owns the current destination and must pass the new one
 * back for the highlight to move.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.BottomNavItem
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * Tab order on screen follows this list. In each icon pair, the first drawable is shown when the
 * tab is selected and the second when it is not.
 */
val bottomNavItems = listOf(
    BottomNavItem(
        title = R.string.bottom_nav_item_title_home,
        route = Destinations.Home,
        icon = R.drawable.ic_mivia_nav_home_bold to R.drawable.ic_mivia_nav_home_outline
    ),
    BottomNavItem(
        title = R.string.bottom_nav_item_title_routes,
        route = Destinations.Route(),
        icon = R.drawable.ic_mivia_nav_route_bold to R.drawable.ic_mivia_nav_route_outline
    ),
    BottomNavItem(
        title = R.string.bottom_nav_item_title_navigation,
        route = Destinations.CommunityScreen(),
        icon = R.drawable.ic_mivia_nav_community_bold to R.drawable.ic_mivia_nav_community_outline
    ),
    BottomNavItem(
        title = R.string.bottom_nav_item_title_navigation,
        route = Destinations.Navigation(),
        icon = R.drawable.ic_mivia_nav_navigation_bold to R.drawable.ic_mivia_nav_navigation_outline
    ),
    BottomNavItem(
        title = R.string.bottom_nav_item_title_settings,
        route = Destinations.Settings,
        icon = R.drawable.ic_mivia_nav_settings_bold to R.drawable.ic_mivia_nav_settings_outline
    )
)

/**
 * Stateless: selection comes only from selectedItem, and the bar changes only when the caller
 * recomposes it with a new destination.
 */
@Composable
fun BottomBar(
    selectedItem: Destinations,
    onItemSelected: (BottomNavItem) -> Unit,
) {
    // Providing null for the ripple configuration turns off the touch ripple for every item inside
    // this block.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        NavigationBar(
            modifier = Modifier
                .border(1.dp, MaterialTheme.colorScheme.surfaceDim)
                .height(70.dp),
            containerColor = MaterialTheme.colorScheme.surfaceContainer,
            tonalElevation = 0.dp
        ) {
            // A tab counts as selected when selectedItem is equal to its route. If no route
            // matches, every tab is drawn unselected.
            bottomNavItems.forEach { item ->
                val selected = selectedItem == item.route
                // Picks the first drawable of the pair for the selected tab and the second for
                // every other tab.
                val iconData = if (selected) item.icon.first else item.icon.second

                // onClick ignores taps on the tab that is already selected, so onItemSelected
                // fires only when the selection would change. The transparent indicatorColor hides
                // Material's own selection pill, and the Canvas bar below takes its place.
                NavigationBarItem(
                    selected = selected,
                    onClick = {
                        if (!selected) onItemSelected(item)
                    },
                    icon = {
                        Column(
                            modifier = Modifier
                                .wrapContentHeight()
                                .width(55.dp)
                                .padding(bottom = 20.dp),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Unselected tabs still draw the bar, in a transparent color, so every
                            // tab keeps the same layout and the icons stay level.
                            val isSelectedColor = if (selected) MaterialTheme.colorScheme.primary else Color.Transparent

                            // The bottom padding is applied before the height, so the bar takes
                            // 5dp plus a 12dp gap. The horizontal padding comes after
                            // fillMaxWidth, so in the 55dp column the visible bar is 55 − 16 =
                            // 39dp wide.
                            Canvas(
                                Modifier
                                    .padding(bottom = 12.dp)
                                    .height(5.dp)
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp)
                            ) {
                                // Only x is given, so the vertical radius defaults to the same
                                // 41dp. That is far more than half the 5dp height.
                                drawRoundRect(
                                    color = isSelectedColor,
                                    size = size,
                                    cornerRadius = CornerRadius(
                                        x = 41.dp.toPx()
                                    )
                                )
                            }
                            // The icon takes its tint from NavigationBarItem's colors: primary
                            // when selected, onSurfaceVariant otherwise.
                            Icon(
                                painter = painterResource(iconData),
                                contentDescription = "",
                                modifier = Modifier.size(35.dp)
                            )
                        }
                    },
                    modifier = Modifier.padding(top = 0.dp),
                    alwaysShowLabel = false,
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = MaterialTheme.colorScheme.primary,
                        indicatorColor = Color.Transparent,
                        unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                    interactionSource = remember { MutableInteractionSource() }
                )
            }
        }

    }
}

@Preview(showBackground = true)
@Composable
private fun BottomBarPreview() {
    TomTomMultiBrandTheme {

    }
}
