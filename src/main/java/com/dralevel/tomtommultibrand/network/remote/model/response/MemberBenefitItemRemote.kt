/*
 * Models one entry of a benefits listing as Gson parses it from JSON and converts it into the
 * app's MemberBenefitItem.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName
import com.dralevel.tomtommultibrand.dto.MemberBenefitItem

data class MemberBenefitItemRemote(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String,
    @SerializedName("description") val description: String,
    @SerializedName("isActivated") val isActivated: Boolean,
    @SerializedName("isPremium") val isPremium: Boolean,
    @SerializedName("redeemLink") val redeemLink: String
)

/**
 * All seven fields are copied one to one. Unlike the detail response, an entry has a single image
 * string rather than an images list, and it has no offers or share link.
 */
fun MemberBenefitItemRemote.toDto(): MemberBenefitItem {
    return MemberBenefitItem(
        id = id,
        name = name,
        image = image,
        description = description,
        isActivated = isActivated,
        isPremium = isPremium,
        redeemLink = redeemLink
    )
}
