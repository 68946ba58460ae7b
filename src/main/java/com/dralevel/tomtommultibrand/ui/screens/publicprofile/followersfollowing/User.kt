/*
 * Holds a user's optional integer icon, name and username.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing

data class User(
    val icon: Int? = null,
    val name: String,
    val userName: String,
)
