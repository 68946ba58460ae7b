/*
 * Callback contract: two methods receive the navigation service on connect and disconnect, and one
 * receives notification data.
 */
package com.obsatro.sdk.navigation.service.internal;

import com.obsatro.sdk.navigation.service.NotificationData;
import com.obsatro.sdk.navigation.service.TomTomNavigationService;

public interface NavigationServiceCallbacks {
    void onServiceConnected(TomTomNavigationService service);

    void onServiceDisconnected(TomTomNavigationService service);

    void showNotification(NotificationData data);
}
