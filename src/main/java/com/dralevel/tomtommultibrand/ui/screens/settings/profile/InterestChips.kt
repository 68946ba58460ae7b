/*
 * Builds the content of a FlowRow that turns the user's chosen interests into outlined text chips.
 * It keeps the interestList entries whose key appears in the current UserInfo's interests and
 * shows their display values in the map's iteration order. The lambda reads userInfoUpdated.value,
 * so changing the interests elsewhere recomposes the chips.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.UserInfo

// Shows the display names of the interests the user has selected.
internal fun InterestChips(
    interestList: Map<String, String>,
    userInfoUpdated: MutableState<UserInfo>
): @Composable FlowRowScope.() -> Unit = {
    interestList.entries
        .filter {
            // Matching is by key, so an interest with no entry in interestList is never shown, and
            // if no key matches, no chips are drawn at all.
            userInfoUpdated.value.interests.contains(it.key)
        }
        .map { it.value }
        .forEach {
            // Modifier order matters here: background and border are drawn at the chip's outer
            // edge, then padding insets the text inside the rounded outline.
            Text(
                text = it,
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.background,
                        shape = MaterialTheme.shapes.large
                    )
                    .border(
                        shape = MaterialTheme.shapes.large,
                        color = MaterialTheme.colorScheme.outline,
                        width = 1.dp
                    )
                    .padding(
                        horizontal = dimensionResource(
                            R.dimen.padding_medium
                        ),
                        vertical = dimensionResource(
                            R.dimen.padding_small
                        )
                    ),
                color = MaterialTheme.colorScheme.tertiary,
                style = MaterialTheme.typography.headlineSmall
            )
        }
}
