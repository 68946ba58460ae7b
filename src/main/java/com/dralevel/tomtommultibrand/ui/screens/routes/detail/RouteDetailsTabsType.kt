/*
 * Defines the three route-detail tabs, each holding the string resource id used as its title.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import com.dralevel.tomtommultibrand.R

enum class RouteDetailsTabsType(val title: Int) {
    Info(R.string.route_details_info_tab_title),
    Map(R.string.route_details_map_tab_title),
    Reviews(R.string.route_details_reviews_tab_title)
}
