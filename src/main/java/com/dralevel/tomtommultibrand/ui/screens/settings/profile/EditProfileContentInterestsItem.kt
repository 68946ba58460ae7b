/*
 * Draws the interests part of the edit-profile list: a heading, a full-width button and a wrapping
 * row of interest chips. The class is itself a composable function of LazyItemScope, so an
 * instance can be handed over wherever a lazy-list item lambda is expected. Its state is shared
 * through MutableState. The button flips displayInterestDialog, and the interest map and
 * userInfoUpdated go unchanged to InterestChips inside the FlowRow.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.UserInfo

/**
 * The caller owns all three values; the MutableState holders are written or passed on here, never
 * replaced.
 */
internal class EditProfileContentInterestsItem(
    private val displayInterestDialog: MutableState<Boolean>,
    private val interestList: Map<String, String>,
    private val userInfoUpdated: MutableState<UserInfo>,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * @suppress
     */
    @Suppress("LABEL_NAME_CLASH")
    @Composable override operator fun invoke(lazyItemScope: LazyItemScope) {
        // run makes the lazy item scope the receiver, so the item's content is emitted in that
        // scope.
        lazyItemScope.run {

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.edit_profile_interests_label),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )

            Spacer(Modifier.height(dimensionResource(id = R.dimen.padding_extra_small)))

            // onClick negates the flag, so false becomes true and true becomes false; the same
            // button opens and closes.
            TextButton(
                onClick = {
                    displayInterestDialog.value = !displayInterestDialog.value
                },
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                ),
                content = `ComposableSingletons$EditProfileScreenKt`.lambda_7,
            )

            Spacer(Modifier.height(dimensionResource(id = R.dimen.padding_medium)))

            // Chips wrap onto new lines when the width is used up, with a 7dp gap across and down.
            // The 16dp minimum height keeps space even with no chips.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalArrangement = Arrangement.spacedBy(7.dp)
            ) {
                // The value built by InterestChips is invoked at once with the FlowRow's scope as
                // this, mirroring how this class is called.
                InterestChips(
                    interestList = interestList,
                    userInfoUpdated = userInfoUpdated
                )(this)
            }
        }
    }

}
