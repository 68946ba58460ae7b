package com.dralevel.tomtommultibrand.ui.screens.onboarding

import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.ui.screens.AppTest
import com.dralevel.tomtommultibrand.ui.screens.onboarding.features.FeaturesViewModel
import com.dralevel.tomtommultibrand.ui.screens.onboarding.goal.GoalViewModel
import com.dralevel.tomtommultibrand.ui.screens.onboarding.interests.InterestsViewModel
import com.dralevel.tomtommultibrand.ui.screens.onboarding.started.GettingStartedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** J5: Home's gate sends a new user through the onboarding steps, each skipped or completed. */
class OnboardingFlowTest : AppTest() {
    @Test fun theGateOffersEachStepUntilAllAreSkipped() {
        app.signUp("newcomer")
        app.start()
        app.await("Discover epic roads")
        app.tree.click("Skip")
        app.await("Tell us about yourself")
        app.tree.click("Skip")
        app.await("What are you most interested in?")
        app.tree.click("Skip")
        app.await("My drives")
        app.tree.settle(40)
        assertFalse(app.tree.texts().toString(), app.tree.texts().contains("Skip"))
    }

    @Test fun eachStepCompletedIsKeptAndADateOfBirthInTheFutureIsRefused() {
        app.signUp("starter")
        app.start()
        app.await("Discover epic roads")
        var done = 0
        app.viewModel<FeaturesViewModel>().continueOrSkipOverview { done++ }
        val started = app.viewModel<GettingStartedViewModel>()
        started.continueClicked("Ada Starter", "York", "01/02/2990") { done += 10 }
        app.idleUntil { started.backendState.value.errorMessage != null }
        assertEquals("The date of birth must be a date before today.", started.backendState.value.errorMessage!!.lines().first())
        started.continueClicked("Ada Starter", "York", "01/02/1990") { done++ }
        val chosen = app.viewModel<InterestsViewModel>()
        chosen.onInterestClicked(InterestsViewModel.INTERESTS_LIST[0])
        chosen.continueClicked { done++ }
        val goal = app.viewModel<GoalViewModel>()
        goal.incDistance()
        goal.continueClicked()
        app.idleUntil { done == 3 && goal.uiState.value.isGoalSet }

        val kept = app.backendUser { listOf(introduction, gettingStarted, name, dateOfBirth, interests, goalDistance) }
        assertEquals(listOf(true, true, "Ada Starter", "1990-02-01", listOf("INTEREST_FIND_FRIENDS"), 5500), kept)
    }

    @Test fun theGoalIsOfferedOnlyOnceAVehicleIsAdded() {
        app.signUp("planner", onboarded = true)
        app.start()
        app.await("My drives")
        app.tree.settle(20)
        assertFalse(app.tree.texts().contains("Set a yearly goal"))

        app.call { addVehicle(Vehicle("", "", "MAKE_LOTUS", "Elise", "2004", "", "", "", "VEHICLE_TYPE_CONVERTIBLE", "", com.dralevel.tomtommultibrand.dto.RouteDetailImages(), emptyList())) }
        app.controller.pause().resume()
        app.await("Set a yearly goal")
    }
}
