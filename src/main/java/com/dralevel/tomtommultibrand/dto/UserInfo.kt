/*
 * Carries one user profile as an immutable data class that kotlinx.serialization can encode and
 * decode, with a secondary no-argument constructor building a blank profile.
 */
package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    val id: String,
    val name: String,
    val username: String,
    val email: String,
    val description: String,
    val facebook: String,
    val youtube: String,
    val website: String,
    val instagram: String,
    val interests: List<String>,
    val city: String,
    val photoUrl: String,
    val coverPhotoUrl: String?,
) {
    // Empty profile; every field stays required when deserializing.
    constructor() : this("", "", "", "", "", "", "", "", "", emptyList(), "", "", null)
}
