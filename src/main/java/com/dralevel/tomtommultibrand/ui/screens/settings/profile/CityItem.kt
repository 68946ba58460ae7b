package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.ui.components.CustomEditText

// City field; "Done" saves the edited profile.
internal fun CityItem(
    save: (UserInfo) -> Unit,
    userInfoUpdated: MutableState<UserInfo>,
    cityRequester: FocusRequester
): @Composable LazyItemScope.() -> Unit = {
    CustomEditText(
        title = "",
        value = userInfoUpdated.value.city,
        modifier = Modifier
            .imePadding(),
        hint = stringResource(R.string.edit_profile_city_label),
        focusRequester = cityRequester,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                save(userInfoUpdated.value)
            }
        ),
        singleLine = true,
        onValueChange = {
            userInfoUpdated.value = userInfoUpdated.value.copy(city = it)
        }
    )
}
