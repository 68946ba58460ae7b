/*
 * Immutable record of one review with no defaults, so every field must be supplied.
 */
package com.dralevel.tomtommultibrand.dto

data class Review(
    val image: String,
    val name: String,
    val review: String,
    val rating: Float,
    val timeElapsed: String,
)
