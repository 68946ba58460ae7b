/*
 * Pairs a headline with a description for one offer.
 */
package com.dralevel.tomtommultibrand.dto

data class MemberBenefitOffer(
    val headline: String,
    val description: String
) {
    /**
     * Both fields default to empty strings.
     */
    constructor() : this("", "")
}
