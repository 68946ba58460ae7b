/*
 * Defines the route list screen's three tabs, each paired with its title's string resource.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.list

import com.dralevel.tomtommultibrand.R

/**
 * Title is an Android resource id, so it must be resolved to text before display.
 */
enum class RouteTabsType(val title: Int) {
    Routes(R.string.route_list_route_tab_title), POIs(R.string.route_list_poi_tab_title),
    Hotels(R.string.route_list_hotels_tab_title)
}
