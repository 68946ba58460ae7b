/*
 * Supplies a log text, built on invoke, giving the fork point's geographic position.
 */
package com.obsatro.sdk.navigation.warning.application

import com.obsatro.sdk.location.GeoPoint

internal class ForkPointLocationLogMessage(private val point: GeoPoint) : () -> Any {

    override fun invoke() = "Fork point location: $point"
}
