/*
 * Maps a route list item to the RouteInfo DTO by passing all twelve fields positionally, with no
 * null fallbacks.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.RouteInfo

fun RouteInfoRemote.toDto(): RouteInfo {
    return RouteInfo(
        id,
        distance,
        distanceFromUser,
        duration,
        favouriteCount,
        image,
        isFavourited,
        isSaved,
        title,
        type,
        starRating,
        reviewCount
    )
}
