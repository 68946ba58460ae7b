/*
 * Lazily builds the log text stating whether a click hit the map.
 */
package com.obsatro.sdk.map.display.common.internal

internal class ClickOnMapMessage(private val clickOnMap: Boolean) : () -> String {
    override fun invoke() = "isClickOnMap ? $clickOnMap"
}
