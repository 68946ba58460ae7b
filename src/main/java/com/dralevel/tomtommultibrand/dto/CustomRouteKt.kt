/*
 * Converts search place details into a CustomRoute, turning a missing result id or name into an
 * empty string.
 */
@file:JvmName("CustomRouteKt")

package com.dralevel.tomtommultibrand.dto

import com.obsatro.sdk.search.ui.model.PlaceDetails

fun PlaceDetails.toCustomRoute() = CustomRoute(
    tomTomId = searchResultId?.id ?: "",
    name = name ?: "",
    address = address,
    city = city,
    country = country,
    street = street,
    lat = position.latitude,
    lng = position.longitude
)
