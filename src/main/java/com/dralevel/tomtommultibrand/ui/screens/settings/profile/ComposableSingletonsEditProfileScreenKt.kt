/*
 * Holds reusable composable lambdas for the edit-profile screen. They are an empty row slot, five
 * identical extra-small vertical spacers for lazy list items, a row header with a title and a
 * collapsed dropdown icon, and a sample rendering of EditProfileContent. Each is a val on a
 * singleton object, so each lambda is created once and the same instance is handed out on every
 * use.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.UserInfo

/**
 * Shared composable lambda instances used by EditProfileScreen.
 */
internal object `ComposableSingletons$EditProfileScreenKt` {
    // Empty actions slot of the top bar.
    internal val lambda_1: @Composable RowScope.() -> Unit = {
    }

    /**
     * Lambdas 2 to 6 each insert a gap whose height is R.dimen.padding_extra_small, resolved from
     * resources during composition, so changing that dimension changes all five gaps at once.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_small)))
    }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_small)))
    }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_small)))
    }

    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_small)))
    }

    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_small)))
    }

    /**
     * The opt-in is required because ExposedDropdownMenuDefaults is experimental Material3 API.
     * weight(1f) lets the title take all remaining row width, which pushes the trailing icon to
     * the end. expanded = false always draws the icon in its collapsed state.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal val lambda_7: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(
                    horizontal = 0.dp,
                    vertical = dimensionResource(R.dimen.padding_small)
                ),
            text = "Select your interests",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleLarge,
        )
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = false)
    }

    /**
     * UserInfo is default-constructed with only interests replaced. The selected interests use
     * capitalized spellings such as "Music", while the twelve-entry map keys each lowercase name
     * to itself.
     */
    internal val lambda_8 = @Composable {
        EditProfileContent(
            userInfo = UserInfo().copy(
                interests = listOf("Music", "Art", "Photography")
            ),
            interestsMap = mapOf(
                "music" to "music",
                "art" to "art",
                "photography" to "photography",
                "fashion" to "fashion",
                "technology" to "technology",
                "film" to "film",
                "design" to "design",
                "food" to "food",
                "travel" to "travel",
                "fitness" to "fitness",
                "sports" to "sports",
                "gaming" to "gaming",
            )
        )
    }
}
