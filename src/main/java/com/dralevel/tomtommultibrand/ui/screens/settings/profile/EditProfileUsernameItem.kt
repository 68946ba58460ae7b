/*
 * Shows the username field as the first single-line row of the profile editor, bound to the
 * username in the shared user-info state.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.ui.components.CustomEditText

internal class EditProfileUsernameItem(private val usernameFocusRequester: FocusRequester, private val userInfoUpdated: MutableState<UserInfo>, private val realNameFocusRequester: FocusRequester) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) = with(lazyItemScope) {
        // Next passes focus straight to the real-name requester used by the following row. The
        // onNext lambda is remembered without keys, so it keeps the requester captured at first
        // composition.
        CustomEditText(
            "",
            title = stringResource(id = R.string.edit_profile_username_label),
            value = userInfoUpdated.value.username,
            keyboardOptions = KeyboardOptions().copy(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = remember<KeyboardActionScope.() -> Unit> { { realNameFocusRequester.requestFocus() } }),
            focusRequester = usernameFocusRequester,
            onValueChange = remember(userInfoUpdated) {
                {
                    // Copies the state with only the username replaced, so an edit from "jo" to
                    // "joe" leaves name and description untouched. The callback is remembered per
                    // state object, so the same one is reused across recompositions.
                    userInfoUpdated.value = userInfoUpdated.value.copy(username = it)
                }
            },
            modifier = Modifier.imePadding(),
            singleLine = true
        )
    }
}
