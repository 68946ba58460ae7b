/*
 * Drives the community view model through the rendered tab and through direct calls, against the
 * backend replacement in servers.backend. Every test starts from setUp, which signs up an
 * onboarded member before starting the app, so the model comes from an app that is already signed
 * in. Results are checked in the backend's own records (the user's activated benefits, the store's
 * clubs and events) or in the app's alerts list, not in view state.
 */
package com.dralevel.tomtommultibrand.ui.screens.community

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.dralevel.tomtommultibrand.dto.Club
import com.dralevel.tomtommultibrand.dto.Event
import com.dralevel.tomtommultibrand.ui.screens.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import servers.backend.Backend

/** The member benefits' lists, search, activation and redeem link, and registering a club and an event, through the community tab. */
class CommunityViewModelTest : AppTest() {
    private lateinit var model: CommunityViewModel

    @Before fun setUp() {
        // Sign-up comes before start, so the app opens on a signed-in, onboarded member instead of
        // the landing screen.
        app.signUp("member", onboarded = true)
        model = app.start().viewModel()
    }

    @Test fun aBenefitFoundByASearchIsActivatedAndRedeemedFromTheList() {
        app.await("My drives")
        // Bottom bar index 2 is the community tab here; its Available list is then searched for
        // the dinner benefit.
        app.clickBottomBar(2)
        app.tree.click("Available")
        app.type("Search benefits", "dinner", submit = true)
        openFirstCard()
        app.await("A free dessert at partner restaurants along featured routes.")
        app.tree.click("Activate benefit")
        // Activation is confirmed in the backend user's record, not on screen, before switching to
        // the Active list, where the same card must now be listed.
        app.idleUntil { app.backendUser { "seed-benefit-dinner" in activatedBenefits } }
        app.tree.click("Active")
        openFirstCard()
        app.tree.click("Redeem benefit")
        app.await("Drivers' dinner club")
    }

    /** Taps the first card of the benefit list shown, once it lists one: the card opens to its text and buttons. */
    private fun openFirstCard() {
        // A benefit card is found by its structure: a clickable node whose parent carries
        // CollectionInfo, that is, an item of a lazy list or grid; firstOrNull takes the first one
        // in tree order.
        fun card() = app.tree.nodes().firstOrNull { it.parent?.config?.contains(SemanticsProperties.CollectionInfo) == true && SemanticsActions.OnClick in it.config }
        app.idleUntil { card() != null }
        // The click action is invoked directly instead of through a touch gesture; settle then
        // lets the opened card render its text and buttons.
        card()!!.config[SemanticsActions.OnClick].action!!.invoke()
        app.tree.settle()
    }

    @Test fun aPremiumBenefitIsActivatedOnlyForAPayingMember() {
        // This first attempt is by a member who is not subscribed: the test expects an alert and
        // no activation recorded.
        model.activateMemberBenefit("seed-benefit-track")
        app.idleUntil { app.alerts.isNotEmpty() }
        assertFalse(app.backendUser { "seed-benefit-track" in activatedBenefits })
        // Turning on subscribed for the backend user makes the same call succeed, which shows the
        // refusal depended on that flag.
        app.backendUser { subscribed = true }
        model.activateMemberBenefit("seed-benefit-track")
        app.idleUntil { app.backendUser { "seed-benefit-track" in activatedBenefits } }
    }

    @Test fun aClubAndAnEventAreRegisteredAndTheSuccessIsReported() {
        var done = 0
        model.addClub(Club("Peak Owners", "Free", ">250", "Owner", "Local")) { done++ }
        model.addEvent(Event("Dawn run", "Free", ">250", "Road-trip", "National")) { done++ }
        // Each callback counts one success, so a count of 2 means both requests completed.
        app.idleUntil { done == 2 }
        val store = Backend.store()
        // The store is read under its lock because the backend writes to it from its request
        // threads; last() is the most recent entry.
        synchronized(store) {
            assertEquals("Peak Owners", store.clubs.last()["clubName"])
            assertEquals("Dawn run", store.events.last()["eventName"])
        }
    }

    @Test fun aClubWithoutANameIsRefusedWithTheServersMessage() {
        var done = false
        // With an empty club name, the server's validation message reaches alerts word for word
        // and the success callback never runs.
        model.addClub(Club("", "Free", ">250", "Owner", "Local")) { done = true }
        app.idleUntil { app.alerts.isNotEmpty() }
        assertEquals(listOf("The club name field is required."), app.alerts)
        assertEquals(false, done)
    }
}
