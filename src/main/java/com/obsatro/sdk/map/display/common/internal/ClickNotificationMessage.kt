/*
 * Lazily builds the verbose click log text; dispatchClick passes the rendered features as the
 * list.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.location.GeoPoint

internal class ClickNotificationMessage(
    private val listeners: List<*>,
    private val point: GeoPoint,
) : () -> String {
    override fun invoke() = "notifying click on at $point on $listeners"
}
