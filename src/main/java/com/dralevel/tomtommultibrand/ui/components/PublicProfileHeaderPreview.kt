/*
 * Stores a composable lambda that draws PublicProfileHeader for a default PublicProfile copied
 * with name, username, email and website filled in, keeping all its other fields at their
 * defaults.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.PublicProfile

internal val PublicProfileHeaderPreview: @Composable () -> Unit = {
    val publicProfile = PublicProfile()
    PublicProfileHeader(
        publicProfile = publicProfile.copy(
            name = "Name",
            username = "username",
            email = "email",
            website = "https://www.google.com"
        )
    )
}
