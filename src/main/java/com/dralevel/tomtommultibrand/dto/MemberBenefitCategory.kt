package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

// All fields are required when deserializing; the empty constructor is only for local use.
@Serializable
data class MemberBenefitCategory(
    val label: String,
    val order: Int,
    val slug: String,
    val iconSvg: String,
) {
    /**
     * A secondary constructor rather than parameter defaults keeps every serialized field
     * required.
     */
    constructor() : this("", 0, "", "")
}
