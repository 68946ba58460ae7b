/*
 * Builds, on demand, a debug log line that includes the location context's string form.
 */
package com.obsatro.sdk.navigation.ui.internal

import com.obsatro.sdk.navigation.locationcontext.LocationContext

internal class LocationContextLogMessage(private val locationContext: LocationContext) : () -> String {

    override fun invoke(): String = "onLocationContextUpdated() locationContext=$locationContext"
}
