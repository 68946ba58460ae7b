/*
 * Registers or unregisters one adapter instance as the route-updated, waypoint-arrival and
 * active-route-changed listener on a navigation instance.
 */
@file:JvmName("NavigationEventListenerAdapterKt")

package com.obsatro.sdk.navigation.resumesnapshotrenewer

import com.obsatro.sdk.navigation.TomTomNavigation

internal fun NavigationEventListenerAdapter.addListeners(tomTomNavigation: TomTomNavigation) {
    tomTomNavigation.addRouteUpdatedListener(this)
    tomTomNavigation.addWaypointArrivalListener(this)
    tomTomNavigation.addActiveRouteChangedListener(this)
}

/**
 * Pass the same adapter and navigation that were given to addListeners, so that each of the three
 * registrations is undone.
 */
internal fun NavigationEventListenerAdapter.removeListeners(tomTomNavigation: TomTomNavigation) {
    tomTomNavigation.removeRouteUpdatedListener(this)
    tomTomNavigation.removeWaypointArrivalListener(this)
    tomTomNavigation.removeActiveRouteChangedListener(this)
}
