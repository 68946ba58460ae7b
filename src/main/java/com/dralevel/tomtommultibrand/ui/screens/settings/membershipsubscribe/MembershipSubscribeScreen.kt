/*
 * Renders a membership settings screen from the view model's backend state.
 * MembershipSubscribeScreen collects that state, hands its userInfo to MembershipSubscribeContent
 * inside a Scaffold whose top bar navigates up, and passes isLoading to a progress indicator. The
 * content shows a profile header built from the user's name, username and photos, then a scrolling
 * list of RowItem rows. Each RowItem draws a divider, a weighted label and, depending on
 * RowItemType, a trailing arrow, a value text or nothing.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.membershipsubscribe

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.PublicProfile
import com.dralevel.tomtommultibrand.dto.PublicProfileAchievements
import com.dralevel.tomtommultibrand.dto.PublicProfileHistory
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.PublicProfileHeader
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun MembershipSubscribeScreen(
    navController: NavController,
    model: MembershipSubscribeViewModel = hiltViewModel()
) {
    // Collection follows the lifecycle, and each new emission recomposes the screen, so the header
    // and the loading indicator always read the latest userInfo and isLoading.
    val state by model.backendState.collectAsStateWithLifecycle()

    // The primary container color shows around the content, whose own surface background has
    // rounded top corners only, so the content appears as a sheet beneath the top bar.
    Scaffold(
        topBar = {
            BasicTopBar(
                title = stringResource(R.string.membership_subscribe_screen_title),
                navigationIcon = {
                    BackIcon(onBackClicked = { navController.navigateUp() })
                },
                actions = {  })
        },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) { paddingValues ->
        MembershipSubscribeContent(state.userInfo, modifier = Modifier.padding(paddingValues))
    }
    // Emitted after the Scaffold rather than inside its content lambda, and re-read on every
    // recomposition, so it follows isLoading independently of the rows.
    CustomCircularProgressIndicator(state.isLoading)
}

@Composable
fun MembershipSubscribeContent(
    userInfo: UserInfo,
    modifier: Modifier = Modifier
) {
    // Top corners come from the theme's large shape, while the bottom corners are zero so the
    // sheet meets the bottom edge square. SpaceBetween keeps the header at the top and the row
    // column below it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomStart = CornerSize(0.dp),
                    bottomEnd = CornerSize(0.dp)
                )
            ),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        val username = userInfo.username
        val photoUrl = userInfo.photoUrl
        // toString() turns the value into a String for PublicProfile; if the field is nullable,
        // Kotlin produces the text "null" for a null value rather than an empty string.
        val coverPhotoUrl = userInfo.coverPhotoUrl.toString()

        // Header built from the signed-in user's own data; remaining profile fields stay empty.
        PublicProfileHeader(
            PublicProfile(
                "",
                userInfo.name,
                username,
                "",
                "",
                "",
                listOf(),
                "",
                photoUrl,
                coverPhotoUrl,
                false,
                "",
                "",
                "",
                "",
                PublicProfileHistory(),
                listOf(),
                0,
                0,
                PublicProfileAchievements(),
                "",
                false,
                false
            ),
            false
        )

        // fillMaxSize is applied before verticalScroll, so this column takes the height left under
        // the header and scrolls its rows within it when they are taller.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(R.dimen.padding_large))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Relies on RowItem defaults: type NONE shows only the label, in displayMedium style,
            // with no trailing element.
            RowItem(
                text = stringResource(R.string.membership_subscribe_manage_your_membership_label),
                onClick = {})

            // With type TEXT the value is drawn at the trailing edge, because the label's weight
            // takes all remaining width.
            RowItem(
                text = stringResource(R.string.membership_subscribe_membership_type_label),
                value = "Basic",
                type = RowItemType.TEXT,
                style = MaterialTheme.typography.headlineMedium
            ) {}

            RowItem(
                text = stringResource(R.string.membership_subscribe_expiry_date_label),
                value = "00 / 00",
                type = RowItemType.TEXT,
                style = MaterialTheme.typography.headlineMedium
            ) {}

            RowItem(
                text = stringResource(R.string.membership_subscribe_renewal_date_label),
                value = "00 / 00",
                type = RowItemType.TEXT,
                style = MaterialTheme.typography.headlineMedium
            ) {}

            // With type ICON a trailing arrow is drawn and value is never read.
            RowItem(
                text = stringResource(R.string.membership_subscribe_features_label),
                type = RowItemType.ICON,
                style = MaterialTheme.typography.headlineMedium
            ) {}

            RowItem(
                text = stringResource(R.string.membership_subscribe_upgrade_label),
                type = RowItemType.NONE,
                style = MaterialTheme.typography.headlineMedium
            ) { }

            // The error color applies only to the label, since RowItem passes color to the label
            // Text alone.
            RowItem(
                text = stringResource(R.string.button_cancel),
                type = RowItemType.NONE,
                style = MaterialTheme.typography.headlineMedium,
                color = MaterialTheme.colorScheme.error
            ) { }

            // Closes the list, because each RowItem draws its divider above itself and showDivider
            // is left false by every row here.
            HorizontalDivider()
        }
    }

}

/**
 * One full-width clickable row. style and color affect only the label, while a TEXT value always
 * uses headlineMedium. A null value shows as empty text, and the click area covers the whole
 * column including its dividers.
 */
@Composable
fun RowItem(
    text: String,
    value: String? = "",
    type: RowItemType = RowItemType.NONE,
    showDivider: Boolean = false,
    style: TextStyle = MaterialTheme.typography.displayMedium,
    color: Color = MaterialTheme.colorScheme.onSurface,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Always drawn above the row, so consecutive rows share one divider between them.
        HorizontalDivider()
        Row(
            modifier = Modifier.padding(
                vertical = dimensionResource(R.dimen.padding_large)
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // weight(1f) lets the label take the width left after the trailing element is
            // measured, so long labels wrap instead of pushing the icon or value off screen.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        horizontal = dimensionResource(R.dimen.padding_small)
                    ),
                color = color,
                style = style
            )

            // NONE falls into the else branch and adds nothing after the label.
            when (type) {
                RowItemType.ICON -> {
                    Icon(
                        Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                    )
                }

                RowItemType.TEXT -> {
                    Text(
                        text = value ?: "",
                        style = MaterialTheme.typography.headlineMedium
                    )
                }

                else -> {}
            }

        }
        // Optional bottom divider. Enabling it on a row that is followed by another row would draw
        // two dividers back to back, because the next row also draws one above itself.
        if (showDivider)
            HorizontalDivider()

    }
}

/**
 * The theme block is empty, so this preview renders no content from this file.
 */
@Preview
@Composable
fun PreviewPublicProfileContent() {
    TomTomMultiBrandTheme {

    }
}
