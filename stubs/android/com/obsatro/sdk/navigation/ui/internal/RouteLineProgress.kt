// Source form of the first commit's decompiled RouteLineProgress.java (a missing part of the SDK as Kotlin source):
// its two Distance fields, which the Java form holds as packed longs.
package com.obsatro.sdk.navigation.ui.internal

import com.obsatro.quantity.Distance

/**
 * How far along a route of [routeLength] the vehicle has [traveledDistance].
 */
internal data class RouteLineProgress(val routeLength: Distance, val traveledDistance: Distance)
