/*
 * A serializable coordinate pair; the no-argument constructor places it at 0.0, 0.0.
 */
package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

@Serializable
data class LatLng(val lat: Double, val lng: Double) {
    constructor() : this(0.0, 0.0)
}
