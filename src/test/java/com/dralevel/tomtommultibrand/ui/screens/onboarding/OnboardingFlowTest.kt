/*
 * Tests sign a user up through the AppTest harness, start the app and either follow it screen by
 * screen by waiting for texts and clicking them, or call the step view models directly and then
 * read back what the backend stored for the user. The first test skips every onboarding step in
 * turn until Home shows. The second completes each step, after a refused future birth date, and
 * checks the stored fields. The third shows that the yearly goal step appears only after a vehicle
 * is added.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.unit.toSize
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.ui.screens.AppTest
import com.dralevel.tomtommultibrand.ui.screens.onboarding.features.FeaturesViewModel
import com.dralevel.tomtommultibrand.ui.screens.onboarding.goal.GoalViewModel
import com.dralevel.tomtommultibrand.ui.screens.onboarding.interests.InterestsViewModel
import com.dralevel.tomtommultibrand.ui.screens.onboarding.started.GettingStartedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Home's gate sends a new user through the onboarding steps, each skipped or completed. */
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
        // Settling first lets any step the gate would still open appear, so that the check below
        // cannot pass too early.
        app.tree.settle(40)
        assertFalse(app.tree.texts().toString(), app.tree.texts().contains("Skip"))
    }

    @Test fun eachStepCompletedIsKeptAndADateOfBirthInTheFutureIsRefused() {
        app.signUp("starter")
        app.start()
        app.await("Discover epic roads")
        // Each successful step adds 1 and the refused birth date would add 10, so reaching exactly
        // 3 proves that all three steps succeeded and that the refused call never completed.
        var done = 0
        app.viewModel<FeaturesViewModel>().continueOrSkipOverview { done++ }
        val started = app.viewModel<GettingStartedViewModel>()
        started.continueClicked("Ada Starter", "York", "01/02/2990") { done += 10 }
        app.idleUntil { started.backendState.value.errorMessage != null }
        // Only the first line of the error message is compared.
        assertEquals("The date of birth must be a date before today.", started.backendState.value.errorMessage!!.lines().first())
        started.continueClicked("Ada Starter", "York", "01/02/1990") { done++ }
        val chosen = app.viewModel<InterestsViewModel>()
        chosen.onInterestClicked(InterestsViewModel.INTERESTS_LIST[0])
        chosen.continueClicked { done++ }
        val goal = app.viewModel<GoalViewModel>()
        // One increase from the default goal, which the backend later returns as 5500.
        goal.incDistance()
        goal.continueClicked()
        app.idleUntil { done == 3 && goal.uiState.value.isGoalSet }

        // "01/02/1990" comes back as "1990-02-01", so the entered date is read day first.
        val kept = app.backendUser { listOf(introduction, gettingStarted, name, dateOfBirth, interests, goalDistance) }
        assertEquals(listOf(true, true, "Ada Starter", "1990-02-01", listOf("INTEREST_FIND_FRIENDS"), 5500), kept)
    }

    @Test fun theGoalIsOfferedOnlyOnceAVehicleIsAddedAndItsArrowAndSkipLeaveIt() {
        app.signUp("planner", onboarded = true)
        app.start()
        app.await("My drives")
        app.tree.settle(20)
        assertFalse(app.tree.texts().contains("Set a yearly goal"))

        app.call { addVehicle(Vehicle("", "", "MAKE_LOTUS", "Elise", "2004", "", "", "", "VEHICLE_TYPE_CONVERTIBLE", "", com.dralevel.tomtommultibrand.dto.RouteDetailImages(), emptyList())) }
        // Pausing and resuming the activity makes Home run its check again, now with the vehicle
        // present.
        app.controller.pause().resume()
        app.await("Set a yearly goal")

        // The arrow goes back to Home, whose gate offers the step afresh (neither set nor skipped): the miles go.
        app.tree.click("mi")
        app.await("5,000 mi")
        tapLeftOf("Your goal")
        app.await("5,000 km")
        app.tree.click("Skip")
        app.await("My drives")
        // After Skip, a further pause and resume must not bring the goal step back.
        app.controller.pause().resume()
        app.tree.settle(40)
        assertFalse(app.tree.texts().toString(), app.tree.texts().contains("Set a yearly goal"))
    }

    /**
     * Taps, as a finger does, the clickable left of the text [text] on its row (a top bar's arrow): a tap reaches the
     * innermost of the clickables that a node holds, while the node's semantics action is one of them.
     */
    private fun tapLeftOf(text: String) {
        // A node's bounding box in window coordinates.
        fun SemanticsNode.box() = Rect(positionInWindow, size.toSize())
        val label = app.tree.nodes().first { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } }.box()
        // This picks the first clickable that lies wholly left of the label and whose vertical
        // centre falls within the label's height, which means it sits on the same row.
        val at = app.tree.nodes().filter { SemanticsActions.OnClick in it.config }.map { it.box() }
            .first { it.right <= label.left && it.center.y in label.top..label.bottom }.center
        // DOWN and UP share one timestamp, which makes a plain tap.
        val time = SystemClock.uptimeMillis()
        // The events go through the decor view, so hit testing chooses the receiver the way a real
        // touch would, and each event is recycled after dispatch.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, at.x, at.y, 0).apply { app.activity.window.decorView.dispatchTouchEvent(this) }.recycle()
        }
        // This lets the navigation triggered by the tap finish.
        app.tree.settle()
    }
}
