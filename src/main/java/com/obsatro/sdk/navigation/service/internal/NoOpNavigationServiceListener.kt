/*
 * Implements every NavigationServiceCallbacks method with an empty body, so service connection,
 * disconnection and notification requests are silently ignored wherever such a callback object is
 * required.
 */
package com.obsatro.sdk.navigation.service.internal

import com.obsatro.sdk.navigation.service.NotificationData
import com.obsatro.sdk.navigation.service.TomTomNavigationService

/**
 * Default [NavigationServiceCallbacks] implementation. Does nothing.
 */
internal class NoOpNavigationServiceListener() : NavigationServiceCallbacks {
    override fun onServiceConnected(service: TomTomNavigationService) {}
    override fun onServiceDisconnected(service: TomTomNavigationService) {}
    override fun showNotification(notificationData: NotificationData) {}
}
