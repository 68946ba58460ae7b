/*
 * Holds values shared across the app: a default GeoPoint, an Int colour constant, and link
 * templates whose brace placeholders must be replaced before use.
 */
package com.dralevel.tomtommultibrand.utils

import com.obsatro.sdk.location.GeoPoint

object Constants {

    val LONDON_LOCATION = GeoPoint(51.509865, -0.118092)

    const val TERTIARY_COLOR = -0xff7631

    const val ROUTE_DETAIL_URI = "https://portal.example/planner/route/{routeId}/view"
    const val MEMBER_BENEFIT_DETAIL_URI =
        "https://portal.example/member-benefit/{category}/{memberBenefitId}"
    const val PROFILE_URI = "https://portal.example/user/{username}"
}
