/*
 * Supplies a log text from any pair, printed in Kotlin's "(first, second)" form.
 */
package com.obsatro.sdk.navigation.warning.application

internal class ForkPointRouteInfoLogMessage(
    private val routeInfo: Pair<*, *>,
) : () -> Any {

    override fun invoke(): Any = "forkPointRouteInfo: $routeInfo"
}
