/*
 * Converts a user profile in both directions. toDto turns the response into UserInfo, and toBody
 * turns a UserInfo into a UserInfoBody request. The two are not inverses, because the body carries
 * fewer fields than the response.
 */
@file:JvmName("UserInfoRemoteKt")

package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.network.remote.model.request.UserInfoBody

/**
 * Nulls become empty strings or an empty list, except coverPhotoUrl, which stays nullable.
 */
fun UserInfoRemote.toDto() = UserInfo(
    id = id.orEmpty(),
    name = name.orEmpty(),
    username = username.orEmpty(),
    email = email.orEmpty(),
    description = description.orEmpty(),
    website = website.orEmpty(),
    youtube = youtube.orEmpty(),
    instagram = instagram.orEmpty(),
    facebook = facebook.orEmpty(),
    interests = interests.orEmpty(),
    city = city.orEmpty(),
    photoUrl = photoUrl.orEmpty(),
    coverPhotoUrl = coverPhotoUrl
)

/**
 * The id, photoUrl and coverPhotoUrl fields are not copied into the body.
 */
fun UserInfo.toBody() = UserInfoBody(
    username = username,
    name = name,
    email = email,
    interests = interests,
    description = description,
    website = website,
    facebook = facebook,
    instagram = instagram,
    youtube = youtube,
    city = city
)
