/*
 * Maps the network enums payload onto the Enums DTO, swapping any missing map for an empty one.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.Enums

fun EnumsRemote.toDto(): Enums {
    // Each of the eleven maps falls back on its own, so a partial response gives a mix of filled
    // and empty maps.
    return Enums(
        routeGoodToKnow = this.routeGoodToKnow ?: emptyMap(),
        routePace = this.routePace ?: emptyMap(),
        routeRoadType = this.routeRoadType ?: emptyMap(),
        routeStyle = this.routeStyle ?: emptyMap(),
        routeTheme = this.routeTheme ?: emptyMap(),
        routeTwisty = this.routeTwisty ?: emptyMap(),
        routeVisibility = this.routeVisibility ?: emptyMap(),
        routeWarnings = this.routeWarnings ?: emptyMap(),
        interests = this.interests ?: emptyMap(),
        vehicleMake = this.vehicleMake ?: emptyMap(),
        vehicleType = this.vehicleType ?: emptyMap()

    )
}
