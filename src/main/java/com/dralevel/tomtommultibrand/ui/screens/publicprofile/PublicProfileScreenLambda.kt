/*
 * Stores every argument of a public profile screen call so the call can be repeated later.
 * Invoking it with a Composer and an Int forwards all stored values to publicProfileScreenContent,
 * unchanged and in declaration order.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dralevel.tomtommultibrand.dto.PublicProfile
import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType

/**
 * Fields are fixed at construction, so every repeat renders the profile, lists and callbacks
 * captured then. changed, changedDefault and changedExtra are passed through as given.
 */
class PublicProfileScreenLambda(
    private val isCurrentUser: Boolean,
    private val profile: PublicProfile,
    private val achievements: List<MilestonesType>,
    private val friends: List<Any?>,
    private val following: List<Any?>,
    private val posts: List<Any?>,
    private val socialIcons: List<SocialIcon>,
    private val modifier: Modifier,
    private val onSocialIconClick: (SocialIcon) -> Unit,
    private val onItemClick: (Any?) -> Unit,
    private val onEditClick: () -> Unit,
    private val onShareClick: () -> Unit,
    private val changed: Int,
    private val changedDefault: Int,
    private val changedExtra: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The composer and force come last. The callee's parameters must follow this exact order,
        // or values land in the wrong slots.
        publicProfileScreenContent(
            isCurrentUser,
            profile,
            achievements,
            friends,
            following,
            posts,
            socialIcons,
            modifier,
            onSocialIconClick,
            onItemClick,
            onEditClick,
            onShareClick,
            changed,
            changedDefault,
            changedExtra,
            composer,
            force
        )
    }
}
