/*
 * Fills a sheet's column with share content for the profile, passing the share URL and localized
 * strings.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.ShareContent

internal class ShareSheetContent (
    private val backendState: State<PublicProfileViewModel.BackendState>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The URL is read from backendState.value during composition, so a new backend state
        // recomposes the sheet with the current URL. The title string fills both the second and
        // fourth arguments.
        ShareContent(
            backendState.value.publicProfile.shareUrl,
            stringResource(id = R.string.public_profile_share_dialog_title),
            stringResource(id = R.string.public_profile_share_dialog_lable),
            stringResource(id = R.string.public_profile_share_dialog_title)
        )
    }
}
