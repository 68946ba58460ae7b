/*
 * Stateless singleton log text saying that no better route is available.
 */
package com.obsatro.sdk.navigation.warning.application

internal object NoBetterRouteLogMessage : () -> Any {

    override fun invoke(): Any = "No better route available"
}
