/*
 * Lists the route tab's filter chips, each pairing a string resource for its title, a drawable for
 * its icon and a path segment used as its filter.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.tabs

import com.dralevel.tomtommultibrand.R

enum class ChipType(val text: Int, val icon: Int, val filterPath: String) {
    Explore(text = R.string.route_tab_chip_explore_title, icon = R.drawable.ic_mivia_nav_route_bold, ""),
    Nearby(text = R.string.route_tab_chip_nearby_title, icon = R.drawable.ic_mivia_routes_nearby, "nearby"),
    Favourites(text = R.string.route_tab_chip_favourites_title, icon = R.drawable.ic_mivia_heart_like, "favourite"),
    Saved(text = R.string.route_tab_chip_saved_title, icon = R.drawable.ic_mivia_routes_saved, "saved"),
    MyRoutes(text = R.string.route_tab_chip_my_route_title, icon = R.drawable.ic_mivia_routes_my_routes, "mine")
}
