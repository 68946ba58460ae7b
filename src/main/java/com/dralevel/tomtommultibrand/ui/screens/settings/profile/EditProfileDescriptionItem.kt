/*
 * Renders the profile description as an editable text field inside a lazy list row, and writes
 * each edit back into the shared user-info state. Its keyboard Next action starts a coroutine that
 * first scrolls the list and then moves focus onward, so the two steps always run in that order.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Description field. Unlike the name fields it allows several lines, and the keyboard Next action
 * targets the field holding the Instagram requester. Its row, the list's fifth item, is scrolled
 * into view first, as the requester is only attached while that row is composed.
 */
internal class EditProfileDescriptionItem(private val descriptionFocusRequester: FocusRequester, private val userInfoUpdated: MutableState<UserInfo>, private val instagramFocusRequester: FocusRequester, private val coroutineScope: CoroutineScope, private val lazyState: LazyListState) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) = with(lazyItemScope) {
        // The onNext lambda is remembered with no keys, so it keeps the coroutine scope, list
        // state and requester it captured at first composition, even though this object is rebuilt
        // each time its row composes. Inside the coroutine, scrollToItem suspends until the scroll
        // finishes, and only then is focus requested.
        CustomEditText(
            "",
            title = stringResource(id = R.string.edit_profile_description_label),
            value = userInfoUpdated.value.description,
            keyboardOptions = KeyboardOptions().copy(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = remember<KeyboardActionScope.() -> Unit> { { coroutineScope.launch { lazyState.scrollToItem(4); instagramFocusRequester.requestFocus() } } }),
            focusRequester = descriptionFocusRequester,
            onValueChange = remember(userInfoUpdated) {
                {
                    // Reads the current state when the edit arrives and copies only the
                    // description, so the other fields are kept: with username "a" and description
                    // "x", typing "xy" stores username "a" and description "xy". The callback is
                    // rebuilt only if a different state object is passed.
                    userInfoUpdated.value = userInfoUpdated.value.copy(description = it)
                }
            },
            modifier = Modifier.imePadding(),
            singleLine = false
        )
    }
}
