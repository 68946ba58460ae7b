/*
 * Converts the category list response by mapping each element to its domain form.
 */
@file:JvmName("MemberBenefitCategoryInfoRemoteKt")

package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.MemberBenefitCategoryInfo

/**
 * Order and count are kept, so an empty list stays empty.
 */
fun MemberBenefitCategoryInfoRemote.toDto(): MemberBenefitCategoryInfo = MemberBenefitCategoryInfo(
    this.categories.map { it.toDto() }
)
