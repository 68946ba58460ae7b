/*
 * Builds the edit-profile lazy list content from shared focus requesters, user-info state and list
 * state. Each row gets the requester it owns and the requester its Next action targets, so focus
 * moves from username to real name, then to description, then to the Instagram requester.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.dralevel.tomtommultibrand.dto.UserInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Because it is a (LazyListScope) -> Unit, an instance can be passed wherever lazy list content is
 * expected.
 */
internal class EditProfileListBuilder(
    private val usernameFocusRequester: FocusRequester,
    private val userInfoUpdated: MutableState<UserInfo>,
    private val realNameFocusRequester: FocusRequester,
    private val descriptionFocusRequester: FocusRequester,
    private val instagramFocusRequester: FocusRequester,
    private val columnScope: ColumnScope,
    private val coroutineScope: CoroutineScope,
    private val lazyState: LazyListState,
    private val websiteFocusRequester: FocusRequester,
    private val extraFocusRequester: FocusRequester,
    private val onAction: Function1<*, *>,
    private val pendingState: MutableState<*>,
    private val errors: Map<*, *>,
) : (LazyListScope) -> Unit {

    /**
     * Adds four items in a fixed order, at indices 0 to 3. Each item lambda builds a fresh row
     * object whenever that item is composed.
     */
    override fun invoke(lazyListScope: LazyListScope) = with(lazyListScope) {
            item { EditProfileUsernameItem(usernameFocusRequester, userInfoUpdated, realNameFocusRequester)(this) }
            item { EditProfileRealNameItem(realNameFocusRequester, userInfoUpdated, descriptionFocusRequester)(this) }
            item { EditProfileDescriptionItem(descriptionFocusRequester, userInfoUpdated, instagramFocusRequester, coroutineScope, lazyState)(this) }
            item { EditProfileSocialLinksHeader(columnScope)(this) }
            }

}
