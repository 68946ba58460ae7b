/*
 * A numeric rating paired with a free-text comment for a completion.
 */
package com.dralevel.tomtommultibrand.dto

data class CompletionReview(
    val rating: Int,
    val comment: String,
)
