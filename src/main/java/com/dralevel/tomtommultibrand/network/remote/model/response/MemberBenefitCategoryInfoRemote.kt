package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * List of member benefit categories returned by the API.
 */
data class MemberBenefitCategoryInfoRemote(
    @SerializedName("categories")
    val categories: List<MemberBenefitCategoryRemote>
)
