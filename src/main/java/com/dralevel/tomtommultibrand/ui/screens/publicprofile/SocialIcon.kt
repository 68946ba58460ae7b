/*
 * Bundles an icon id, a link-state key and a link string for one social entry.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import com.dralevel.tomtommultibrand.dto.sealed.ProfileSocialLinkStateKey

data class SocialIcon(
    val icon: Int, val key: ProfileSocialLinkStateKey, val link: String
)
