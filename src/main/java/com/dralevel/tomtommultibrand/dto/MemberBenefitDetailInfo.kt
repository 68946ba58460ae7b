/*
 * Holds the full details of one member benefit, including several images, a logo, its offers and
 * two links, as an immutable value.
 */
package com.dralevel.tomtommultibrand.dto

data class MemberBenefitDetailInfo(
    val id: String,
    val name: String,
    val images: List<String>,
    val logoImage: String,
    val description: String,
    val isActivated: Boolean,
    val isPremium: Boolean,
    val offers: List<MemberBenefitOffer>,
    val redeemLink: String,
    val shareLink: String,
) {
    /**
     * The no-argument constructor sets every string empty, both lists empty and both flags false.
     */
    constructor() : this("", "", listOf(), "", "", false, false, listOf(), "", "")
}
