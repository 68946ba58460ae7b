/*
 * Holds one benefit category as Gson reads it from JSON, under the keys named in the annotations,
 * and copies each field one to one into the app's MemberBenefitCategory model.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName
import com.dralevel.tomtommultibrand.dto.MemberBenefitCategory

data class MemberBenefitCategoryRemote(
    @SerializedName("label") val label: String,
    @SerializedName("order") val order: Int,
    @SerializedName("slug") val slug: String,
    @SerializedName("iconSvg") val iconSvg: String
)

fun MemberBenefitCategoryRemote.toDto(): MemberBenefitCategory {
    return MemberBenefitCategory(
        label = label,
        order = order,
        slug = slug,
        iconSvg = iconSvg
    )
}
