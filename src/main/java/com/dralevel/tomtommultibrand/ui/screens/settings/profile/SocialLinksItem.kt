/*
 * Produces a LazyColumn item that edits the youtube and website values of a shared UserInfo state
 * and passes keyboard focus on towards the field bound to cityRequester. Each keystroke replaces
 * the whole UserInfo with a copy that carries the new value, so every reader of userInfoUpdated
 * recomposes. Focus moves run in the caller's coroutine scope because scrolling the list is a
 * suspending call.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.ui.components.CustomEditText

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Row with the YouTube and website fields; "Next" moves focus on to the following field.
internal fun SocialLinksItem(
    scope: CoroutineScope,
    state: LazyListState,
    instagramRequester: FocusRequester,
    userInfoUpdated: MutableState<UserInfo>,
    websiteRequester: FocusRequester,
    cityRequester: FocusRequester
): @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.padding_extra_small)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This field is registered with instagramRequester, so a requestFocus on that requester
        // lands on this YouTube input. weight(1f) on both fields splits the row width left after
        // the gaps equally between them.
        CustomEditText(
            title = "",
            value = userInfoUpdated.value.youtube,
            modifier = Modifier
                .weight(1f)
                .imePadding(),
            hint = stringResource(R.string.edit_profile_youtube_label),
            focusRequester = instagramRequester,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    scope.launch {
                        // animateScrollToItem suspends until the animation ends, so focus is
                        // requested only after the list has settled at its first item.
                        state.animateScrollToItem(0)
                        websiteRequester.requestFocus()
                    }
                }
            ),
            singleLine = true,
            onValueChange = {
                userInfoUpdated.value = userInfoUpdated.value.copy(
                    youtube = it
                )
            }
        )
        // Only a height is set, so this Spacer has zero width in the Row. spacedBy still puts a
        // gap on each side of it, which leaves the two fields two padding_extra_small gaps apart.
        Spacer(
            modifier = Modifier.height(
                dimensionResource(id = R.dimen.padding_extra_small)
            )
        )
        // Uses the Uri keyboard type for web addresses and, unlike the YouTube field, is not
        // limited to a single line.
        CustomEditText(
            title = "",
            value = userInfoUpdated.value.website,
            modifier = Modifier
                .weight(1f)
                .imePadding(),
            hint = stringResource(R.string.edit_profile_website_label),
            focusRequester = websiteRequester,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Uri,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    scope.launch {
                        // Follows the same order as the YouTube handler: scroll back to item 0
                        // first, then focus the field bound to cityRequester. This handler always
                        // scrolls to the top, wherever that field sits in the list.
                        state.animateScrollToItem(0)
                        cityRequester.requestFocus()
                    }
                }
            ),
            singleLine = false,
            onValueChange = {
                userInfoUpdated.value = userInfoUpdated.value.copy(
                    website = it
                )
            }
        )
    }
}
