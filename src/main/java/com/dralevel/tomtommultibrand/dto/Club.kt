/*
 * Serializable club details, each stored as text such as “10k+” for size.
 */
package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

@Serializable
data class Club(
    val clubName: String,
    val clubEntry: String, // "Free"
    val clubSize: String, // “10k+”
    val clubType: String, // "Both",
    val clubLocation: String, // "United Kingdom",
) {
    /**
     * Sets all five fields to empty strings.
     */
    constructor() : this("", "", "", "", "")
}
