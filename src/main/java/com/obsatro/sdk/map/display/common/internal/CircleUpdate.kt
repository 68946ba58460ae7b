/*
 * Carries a partial change to a circle; every property defaults to null, so a caller sets only
 * what it changes.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.circle.Radius

internal data class CircleUpdate(
    val coordinate: GeoPoint? = null,
    val radius: Radius? = null,
    val fillColor: Int? = null,
    val outlineColor: Int? = null,
    val outlineRadius: Double? = null,
    val isClickable: Boolean? = null,
)
