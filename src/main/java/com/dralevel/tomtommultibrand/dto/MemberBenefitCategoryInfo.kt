/*
 * Holds a MemberBenefitCategory list that defaults to empty when none is given.
 */
package com.dralevel.tomtommultibrand.dto

data class MemberBenefitCategoryInfo(
    val categories: List<MemberBenefitCategory> = emptyList()
)
