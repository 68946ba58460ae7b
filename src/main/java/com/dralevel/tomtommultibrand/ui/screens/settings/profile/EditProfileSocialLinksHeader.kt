/*
 * Draws the section title above the social-link fields as large text in the surface-variant
 * colour, with small vertical padding.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.dralevel.tomtommultibrand.R

internal class EditProfileSocialLinksHeader(private val columnScope: ColumnScope) {

    /**
     * Runs in the captured ColumnScope rather than the lazy item scope, because weight is a
     * ColumnScope modifier. The header therefore needs the enclosing Column's scope when it is
     * constructed.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) = with(columnScope) {
        Text(
            text = stringResource(id = R.string.edit_profile_social_links_label),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier
                .weight(1f)
                .padding(
                    vertical = dimensionResource(id = R.dimen.padding_small)
                )
        )
    }
}
