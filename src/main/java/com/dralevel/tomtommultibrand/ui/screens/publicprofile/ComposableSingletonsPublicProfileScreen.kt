package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.PublicProfile
import com.dralevel.tomtommultibrand.dto.RouteDetailImages
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.CustomDragHandle

/**
 * Drag handle shown at the top of the bottom sheet.
 */
internal val `lambda-1`: @Composable () -> Unit = @Composable {
    CustomDragHandle()
}

/**
 * Public profile content filled with placeholder data and no-op callbacks.
 */
internal val `lambda-2`: @Composable () -> Unit = @Composable {
    // copy() changes only name and username of a default PublicProfile; the images and the last
    // list are empty, and every callback ignores its event, so this content triggers nothing.
    PublicProfileContent(
        false,
        PublicProfile().copy(name = "name", username = "username"),
        PublicProfileViewModel.HISTORY_LIST,
        PublicProfileViewModel.SOCIAL_ICON_LIST,
        emptyList<RouteDetailImages>(),
        PublicProfileViewModel.USER_STATE_ITEM_LIST,
        emptyList(),
        onUserStatItemClick = {},
        onSocialIconClick = {},
        onFollowClick = {},
        onShareClick = {}
    )
}
