/*
 * Holds one offer from a benefit detail response, a headline and a description, and copies both
 * fields into the app's MemberBenefitOffer model.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName
import com.dralevel.tomtommultibrand.dto.MemberBenefitOffer

data class MemberBenefitOfferRemote(
    @SerializedName("headline") val headline: String,
    @SerializedName("description") val description: String
)

fun MemberBenefitOfferRemote.toDto(): MemberBenefitOffer {
    return MemberBenefitOffer(
        headline = headline,
        description = description
    )
}
