/*
 * Tests drive the public profile view models against the harness's backend. One signs up a user
 * who follows "ben", sees ben's follower count rise by one and ben appear in the user's own
 * following list, then unfollows him from that list and confirms with the backend that the
 * following count is zero. The other creates twelve routes for the user and scrolls the user
 * routes screen until the last of them appears.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.compose.rememberNavController
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.ui.screens.AppTest
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing.FollowersFollowingViewModel
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.userroutes.UserRoutesScreen
import org.junit.Assert.assertEquals
import org.junit.Test

/** Another user's profile is followed and unfollowed, and the follow shows in the lists. */
class PublicProfileViewModelTest : AppTest() {
    @Test fun followingAUserCountsAndListsThemUntilUnfollowed() {
        app.signUp("fan", onboarded = true)
        val me = app.start().backendUser { username }
        val profile = app.viewModel<PublicProfileViewModel>()
        profile.getPublicProfile("ben")
        app.idleUntil { profile.backendState.value.publicProfile.name == "Ben Okafor" }
        // The count is read before following, so the check below is relative to it rather than a
        // fixed number.
        val followers = profile.backendState.value.publicProfile.followerCount

        profile.onFollow("ben")
        app.idleUntil { profile.backendState.value.publicProfile.currentUserFollows }
        assertEquals(followers + 1, profile.backendState.value.publicProfile.followerCount)

        val lists = app.viewModel<FollowersFollowingViewModel>()
        // The lists are opened for the signed-in user's own profile.
        lists.setData(me, isCurrentUser = true)
        lists.getPublicProfile(me)
        lists.fetchFollowing(me)
        assertEquals(listOf("ben"), app.items(lists.followingItemState).map { it.username })
        // The following count is held as text, so it is compared with "1".
        app.idleUntil { lists.backendState.value.followingCount == "1" }
        lists.onUnFollow("ben")
        app.idleUntil { lists.backendState.value.followingCount == "0" }
        // This checks the backend itself, not just the view state.
        assertEquals(0, app.call { getPublicProfile(me) }.followingCount)
    }

    @Test fun aUsersRoutesListGoesOnPastTheFirstPageAsItScrolls() {
        app.signUp("author", onboarded = true)
        val me = app.start().backendUser { username }
        val stops = listOf(
            CustomRoute("place-1", "Bath", "Bath, BA1", "Bath", "GBR", "", 51.3811, -2.3590),
            CustomRoute("place-2", "Wells", "Wells, BA5", "Wells", "GBR", "", 51.2094, -2.6450)
        )
        // Each route uses the same two stops and differs only in its name, "Loop 1" to "Loop 12".
        for (i in 1..12) app.call { createRoute("Loop $i", "", "Public", stops) }

        app.activity.setContent { UserRoutesScreen(me, rememberNavController()) }
        app.await("Loop 1")
        // Scrolled down, as a user swipes, until the 12th route (on the second page of 10) shows.
        app.idleUntil {
            // Each pass runs the list's ScrollBy action 2000 px downward and settles, and the pass
            // repeats until "Loop 12" is among the texts.
            app.tree.nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 2000f)
            app.tree.settle(2)
            "Loop 12" in app.tree.texts()
        }
    }
}
