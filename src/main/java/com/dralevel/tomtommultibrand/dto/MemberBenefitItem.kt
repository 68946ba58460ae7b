/*
 * Summarises one member benefit with a single image and no offers, and kotlinx.serialization can
 * encode and decode it.
 */
package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

@Serializable
data class MemberBenefitItem(
    val id: String,
    val name: String,
    val image: String,
    val description: String,
    val isActivated: Boolean,
    val isPremium: Boolean,
    val redeemLink: String,
) {
    /**
     * Builds an item with empty strings and both flags false.
     */
    constructor() : this("", "", "", "", false, false, "")
}
