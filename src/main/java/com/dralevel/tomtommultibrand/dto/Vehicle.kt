/*
 * Holds one vehicle's identifiers, make, model, descriptive text, main photo and image list as a
 * kotlinx-serializable data record.
 */
package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

/**
 * The generated serializer needs RouteDetailImages to be serializable as well, since mainPhoto and
 * images hold it.
 */
@Serializable
data class Vehicle (
    val id: String,
    val userId : String,
    val makeKey : String,
    val model : String,
    val modelYear : String,
    val trim : String,
    val color : String,
    val nickname : String,
    val typeKey : String,
    val description : String,
    val mainPhoto: RouteDetailImages,
    val images : List<RouteDetailImages>
) {
    // Empty vehicle; every field is still required when deserializing
    constructor() : this("", "", "", "", "", "", "", "", "", "", RouteDetailImages(), listOf())
}
