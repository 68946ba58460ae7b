/*
 * Holds a single benefit's full detail as Gson parses it from JSON and converts it into the app's
 * MemberBenefitDetailInfo model. The conversion passes the scalars and the images list through
 * unchanged and turns each nested offer into its own model through MemberBenefitOfferRemote.toDto.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName
import com.dralevel.tomtommultibrand.dto.MemberBenefitDetailInfo

data class MemberBenefitDetailInfoRemote(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("images") val images: List<String>,
    @SerializedName("logoImage") val logoImage: String,
    @SerializedName("description") val description: String,
    @SerializedName("isActivated") val isActivated: Boolean,
    @SerializedName("isPremium") val isPremium: Boolean,
    @SerializedName("offers") val offers: List<MemberBenefitOfferRemote>,
    @SerializedName("redeemLink") val redeemLink: String,
    @SerializedName("shareLink") val shareLink: String
)

fun MemberBenefitDetailInfoRemote.toDto(): MemberBenefitDetailInfo {
    /**
     * The offers keep the response's order because map walks the list in sequence, and an empty
     * offers array gives an empty list.
     */
    return MemberBenefitDetailInfo(
        id = id,
        name = name,
        images = images,
        logoImage = logoImage,
        description = description,
        isActivated = isActivated,
        isPremium = isPremium,
        offers = offers.map { offer -> offer.toDto() },
        redeemLink = redeemLink,
        shareLink = shareLink
    )
}
