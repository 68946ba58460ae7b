/*
 * Provides two parts of the community screen: a success sheet layout and the top bar's profile
 * action. The sheet stacks a large icon, the success text and the caller's content in one centred
 * column on the primary colour. The action reads the user's photo from the backend state and
 * navigates to the settings.
 */
package com.dralevel.tomtommultibrand.ui.screens.community

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.ClubSuccess
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.kiwi.navigationcompose.typed.navigate
import unnamed.ProfileButton

/**
 * The success sheet: the [iconId] icon above the title and description of [ClubSuccess], then
 * [content].
 */
@Composable
fun BottomSheetContent(
    @DrawableRes iconId: Int,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Only the top is padded, so the caller's content reaches the sheet's sides and bottom unless
    // it adds its own padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.primary)
            .padding(top = dimensionResource(R.dimen.padding_large)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 84dp circle with a 50dp icon is larger than the 50dp circle of CircleText.
        CircleIcon(
            icon = iconId,
            circleColor = MaterialTheme.colorScheme.secondary,
            circleSize = 84.dp,
            iconSize = 50.dp
        )
        ClubSuccess(title = title, description = description)
        // Called in this ColumnScope, so the caller's content is centred horizontally like the
        // items above it.
        content()
    }
}

/**
 * The community top bar's action: the user's profile picture, which opens the settings.
 */
@Composable
fun RowScope.communityTopBarActions(
    navController: NavController,
    backendState: CommunityViewModel.BackendState
) {
    // The photo is read from backendState on each recomposition, so the button changes when the
    // user info changes.
    ProfileButton(
        onClick = { navController.navigate(Destinations.Settings) },
        profileImage = backendState.userInfo.photoUrl
    )
}
