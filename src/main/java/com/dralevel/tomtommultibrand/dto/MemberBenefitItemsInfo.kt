/*
 * Wraps a list of benefit summaries.
 */
package com.dralevel.tomtommultibrand.dto

data class MemberBenefitItemsInfo(
    val benefits: List<MemberBenefitItem>
) {
    /**
     * Defaults to an empty list rather than null.
     */
    constructor() : this(emptyList())
}
