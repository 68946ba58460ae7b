/*
 * Formats a GeoPoint as a plain coordinate string, using a comma as separator.
 */
package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.toPlainString

internal object GeoPointToCoordinateString : (GeoPoint) -> String {
    override fun invoke(point: GeoPoint) = point.toPlainString(",")
}
