/*
 * Turns a UserStatItem into its on-screen stat entry, resolving the label resource to text and
 * reporting the item on click.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

@Composable
fun UserStatsRowItemContent(
    userStatItem: UserStatItem,
    onUserStatItemClick: (UserStatItem) -> Unit
) {
    // This resolves to a UserStatItem composable, not the data class constructor, since it takes a
    // text label and onClick.
    UserStatItem(
        label = stringResource(userStatItem.label),
        value = userStatItem.value,
        icon = userStatItem.icon,
        onClick = remember(onUserStatItemClick, userStatItem) {
            { onUserStatItemClick(userStatItem) }
        }
    )
}
