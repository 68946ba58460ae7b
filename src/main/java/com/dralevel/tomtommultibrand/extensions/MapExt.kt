/*
 * Adapters between the map SDK's location, routing and display types, plus coordinate strings for
 * logging.
 */
package com.dralevel.tomtommultibrand.extensions

import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.route.Instruction
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteStop
import timber.log.Timber

fun GeoLocation.prettyString(): String {
    return "(${position.latitude}, ${position.longitude})"
}

fun GeoPoint.prettyString(): String {
    return "($latitude, $longitude)"
}

fun Route.toGeoPoints(): ArrayList<GeoPoint> {
    // Only the route's first and last geometry points are kept. An empty geometry throws, and a
    // single point appears twice.
    val list = arrayListOf(geometry.first(), geometry.last())
    // The mapped result is discarded; this pass only logs each point.
    list.mapIndexed { index, geoPoint ->
        Timber.tag("TomTom").i("Track[$index]: ${geoPoint.prettyString()}")
    }
    return list
}

fun GeoLocation.toGeoPoint(): GeoPoint {
    return GeoPoint(latitude = position.latitude, longitude = position.longitude)
}

fun RouteStop.toGeoPoint(): GeoPoint {
    return GeoPoint(latitude = place.coordinate.latitude, longitude = place.coordinate.longitude)
}

fun Route.mapInstructions(): List<Instruction> {
    val instructions = ArrayList<com.obsatro.sdk.routing.route.instruction.Instruction>()
    legs.forEach {
        instructions.addAll(it.instructions)
    }
    // Instructions from all legs are flattened in leg order, and only their routeOffset is carried
    // into the display type.
    return instructions.map {
        Instruction(routeOffset = it.routeOffset)
    }
}
