/*
 * Supplies a fixed warning that the location is off route.
 */
package com.obsatro.sdk.navigation.progress

internal object CurrentLocationOffRouteMessage : () -> String {
    override fun invoke(): String =
        "Current location is not on the navigated route. Using previous progress."
}
