// Stand-in for a missing part of the SDK: the listener of location context updates.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.navigation.locationcontext.LocationContext

/**
 * Listener for the context of the current location.
 */
public fun interface LocationContextUpdatedListener {
    /**
     * Called when the location context has been updated.
     */
    public fun onLocationContextUpdated(locationContext: LocationContext)
}
