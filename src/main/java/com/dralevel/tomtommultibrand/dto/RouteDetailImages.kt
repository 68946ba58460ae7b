/*
 * Serializable value holding an id and three image strings.
 */
package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

@Serializable
data class RouteDetailImages(
    val id: String,
    val placeholder: String,
    val thumbnail: String,
    val image: String,
) {
    /**
     * No-argument constructor sets every field to an empty string.
     */
    constructor() : this("", "", "", "")
}
