package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import com.dralevel.tomtommultibrand.ui.screens.AppTest
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing.FollowersFollowingViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** J21: another user's profile is followed and unfollowed, and the follow shows in the lists. */
class PublicProfileViewModelTest : AppTest() {
    @Test fun followingAUserCountsAndListsThemUntilUnfollowed() {
        app.signUp("fan", onboarded = true)
        val me = app.start().backendUser { username }
        val profile = app.viewModel<PublicProfileViewModel>()
        profile.getPublicProfile("ben")
        app.idleUntil { profile.backendState.value.publicProfile.name == "Ben Okafor" }
        val followers = profile.backendState.value.publicProfile.followerCount

        profile.onFollow("ben")
        app.idleUntil { profile.backendState.value.publicProfile.currentUserFollows }
        assertEquals(followers + 1, profile.backendState.value.publicProfile.followerCount)

        val lists = app.viewModel<FollowersFollowingViewModel>()
        lists.setData(me, isCurrentUser = true)
        lists.getPublicProfile(me)
        lists.fetchFollowing(me)
        assertEquals(listOf("ben"), app.items(lists.followingItemState).map { it.username })
        app.idleUntil { lists.backendState.value.followingCount == "1" }
        lists.onUnFollow("ben")
        app.idleUntil { lists.backendState.value.followingCount == "0" }
        assertEquals(0, app.call { getPublicProfile(me) }.followingCount)
    }
}
