/*
 * Shows two social-link text inputs side by side as one item of a lazy list, and writes every edit
 * back into the shared UserInfo state passed in by the caller. The caller owns the coroutine
 * scope, list state and focus requesters; this class attaches two requesters to its fields and
 * uses others as targets for the keyboard's Next action. Next launches a coroutine that calls a
 * helper to scroll to the last list item and then request focus.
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

/**
 * The requesters are wired by position: the Facebook field gets instagramFocusRequester and the
 * Instagram field gets websiteFocusRequester. So Next on Facebook lands on the Instagram input.
 * cityFocusRequester is not attached here, so the caller must attach it to a field that is
 * composed when Next is pressed.
 */
class ProfileAboutFields(
    private val coroutineScope: CoroutineScope,
    private val lazyState: LazyListState,
    private val instagramFocusRequester: FocusRequester,
    private val userInfoUpdated: MutableState<UserInfo>,
    private val websiteFocusRequester: FocusRequester,
    private val cityFocusRequester: FocusRequester,
) {
    // Facebook and Instagram fields side by side; "Next" scrolls to the end of the list and moves focus on.
    @Composable
    fun LazyItemScope.Content() {
        // Both inputs use weight(1f), so they split the row's width equally after the spacedBy
        // gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.padding_extra_small)
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each change stores a copy of the whole UserInfo in the MutableState, so readers of
            // the state see a new value and recompose. Only the facebook property differs from the
            // old value.
            CustomEditText(
                "",
                title = stringResource(R.string.edit_profile_facebook_label),
                value = userInfoUpdated.value.facebook,
                focusRequester = instagramFocusRequester,
                onValueChange = {
                    userInfoUpdated.value = userInfoUpdated.value.copy(
                        facebook = it,
                    )
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        coroutineScope.launch {
                            // scrollToItem suspends, so it cannot run directly in the onNext
                            // callback and is launched instead. Scrolling comes first so that the
                            // target field is laid out before it takes focus. For example, with 8
                            // items the list scrolls to index 7.
                            scrollToLastAndFocusWebsite(
                                lazyState = lazyState,
                                websiteFocusRequester = websiteFocusRequester
                            )
                        }
                    },
                ),
                modifier = Modifier
                    .weight(1f)
                    .imePadding(),
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_extra_small)))

            // The Uri keyboard type gives a keyboard layout suited to links. Edits replace only
            // the instagram property in the copied UserInfo.
            CustomEditText(
                "",
                title = stringResource(R.string.profile_tab_about_me_instagram_label),
                value = userInfoUpdated.value.instagram,
                focusRequester = websiteFocusRequester,
                onValueChange = {
                    userInfoUpdated.value = userInfoUpdated.value.copy(
                        instagram = it,
                    )
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Uri,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        coroutineScope.launch {
                            // The focus moves to whatever field the caller attached
                            // cityFocusRequester to.
                            scrollToLastAndFocusCity(
                                lazyState = lazyState,
                                cityFocusRequester = cityFocusRequester
                            )
                        }
                    },
                ),
                modifier = Modifier
                    .weight(1f)
                    .imePadding(),
            )
        }
    }
}
