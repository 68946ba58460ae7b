/*
 * Wraps the benefits array of a listing response and converts it into MemberBenefitItemsInfo by
 * mapping each entry through MemberBenefitItemRemote.toDto, keeping the response's order.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName
import com.dralevel.tomtommultibrand.dto.MemberBenefitItemsInfo

data class MemberBenefitItemsInfoRemote(
    @SerializedName("benefits") val benefits: List<MemberBenefitItemRemote>
)

fun MemberBenefitItemsInfoRemote.toDto(): MemberBenefitItemsInfo {
    return MemberBenefitItemsInfo(
        benefits = benefits.map { benefit -> benefit.toDto() }
    )
}
