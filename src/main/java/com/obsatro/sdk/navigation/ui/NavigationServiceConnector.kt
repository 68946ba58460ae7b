package com.obsatro.sdk.navigation.ui

import com.obsatro.sdk.navigation.service.TomTomNavigationService
import com.obsatro.sdk.navigation.ui.internal.ServiceConnectionListener

/**
 * A utility class used to handle the connection to the Navigation Service.
 */
public class NavigationServiceConnector {
    private val connectionListener = ServiceConnectionListener(this)
    private var isBound = false
    private var isRebinding = false
    /**
     * Defaults to NavigationService.oldNavigation; the `!!` makes calling this supplier throw
     * whenever that value is null.
     */
    private var navigationSupplier: () -> TomTomNavigationService? = { NavigationService.oldNavigation!! }
    private var navigationService: TomTomNavigationService? = null
}
