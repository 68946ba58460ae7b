/*
 * Carries a place's id, address parts and coordinates, and can be serialized or passed as a
 * Parcelable.
 */
package com.dralevel.tomtommultibrand.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CustomRoute(
    val tomTomId: String,
    val name: String,
    val address: String,
    val city: String,
    val country: String,
    val street: String,
    val lat: Double,
    val lng: Double
) : Parcelable {
    /**
     * Builds an instance with every field empty or zero.
     */
    constructor() : this("", "", "", "", "", "", 0.0, 0.0)
}
