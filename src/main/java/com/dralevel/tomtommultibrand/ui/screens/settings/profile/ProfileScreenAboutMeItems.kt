/*
 * Renders a profile's "about me" section as label/value pairs for description, website, interests,
 * city and Instagram, taken from a UserInfo. Labels come from string resources and values from the
 * user object, with dimension-resource spacers between them. Interests are the only derived value:
 * the keys stored on the user are matched against a caller-supplied key-to-label map, and each
 * match is drawn as a bordered chip in a wrapping row.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.UserInfo

/**
 * The opt-in is required because FlowRow belongs to the experimental layout API. The LazyItemScope
 * receiver means this must be called inside a lazy list item. The elements are emitted in sequence
 * without their own column, so the caller's container decides how they stack.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun LazyItemScope.ProfileScreenAboutMeItems(userInfo: UserInfo, interestList: Map<String, String>) {

    Text(
        stringResource(R.string.profile_tab_about_me_description_label),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.displayMedium
    )

    // The description pair uses a medium gap and larger type. Every other field uses an
    // extra-small gap after its label and a large gap after its value.
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))

    Text(
        userInfo.description,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleLarge
    )

    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))

    Text(
        stringResource(R.string.profile_tab_about_me_website_label),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )

    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_small)))

    Text(
        userInfo.website,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall
    )

    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))

    Text(
        stringResource(R.string.profile_tab_about_me_interests_label),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )

    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_small)))

    // The minimum height keeps the row from collapsing to nothing when no interests match. The
    // 7.dp spacing separates chips both along a line and between wrapped lines. Chips follow
    // interestList's iteration order, not the user's order. For example, a map of "a" to "Art" and
    // "m" to "Music", with user interests containing only "m", yields a single "Music" chip. A
    // user key that is absent from the map shows nothing.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 16.dp), horizontalArrangement = Arrangement.spacedBy(
            space = 7.dp
        ), verticalArrangement = Arrangement.spacedBy(
            space = 7.dp
        )
    ) {

        // Show only the interests the user has selected, by their display label
        interestList
            .filter { userInfo.interests.contains(it.key) }
            .map { it.value }
            .forEach { interest ->
                Text(
                    interest, modifier = Modifier
                        .background(
                            color = MaterialTheme.colorScheme.background,
                            shape = MaterialTheme.shapes.large
                        )
                        .border(
                            width = 1.dp,
                            color = MaterialTheme.colorScheme.outline,
                            shape = MaterialTheme.shapes.large
                        )
                        .padding(
                            horizontal = dimensionResource(R.dimen.padding_medium),
                            vertical = dimensionResource(R.dimen.padding_small)
                        ), color = MaterialTheme.colorScheme.tertiary, style = MaterialTheme.typography.headlineSmall
                )
            }
    }

    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))

    Text(
        stringResource(R.string.profile_tab_about_me_city_label),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )

    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_small)))

    Text(
        userInfo.city,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall
    )

    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))

    Text(
        stringResource(R.string.profile_tab_about_me_instagram_label),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )

    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_small)))

    // Instagram is the last field, so no spacer follows it and any gap below the section is left
    // to the caller.
    Text(
        userInfo.instagram,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall
    )
}
