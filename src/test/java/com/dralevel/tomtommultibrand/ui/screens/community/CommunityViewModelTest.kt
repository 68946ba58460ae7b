package com.dralevel.tomtommultibrand.ui.screens.community

import com.dralevel.tomtommultibrand.dto.Club
import com.dralevel.tomtommultibrand.dto.Event
import com.dralevel.tomtommultibrand.ui.screens.AppTest
import com.dralevel.tomtommultibrand.ui.screens.community.CommunityViewModel.MemberBenefitsTabsType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import servers.backend.Backend

/** J17's benefit lists and search, and J18 registering a club and an event, through the community tab. */
class CommunityViewModelTest : AppTest() {
    private lateinit var model: CommunityViewModel

    @Before fun setUp() {
        app.signUp("member", onboarded = true)
        model = app.start().viewModel()
    }

    @Test fun benefitsAreListedSearchedAndMoveToActiveOnceActivated() {
        model.init()
        assertTrue(app.items(model.benefitItemState).any { it.name == "Country house stays: 15% off" })
        model.setBenefitTabIndex(MemberBenefitsTabsType.Available)
        model.searchBenefit("dinner")
        app.tree.settle()
        assertEquals(listOf("seed-benefit-dinner"), app.items(model.benefitItemState).map { it.id })

        model.activateMemberBenefit("seed-benefit-dinner")
        app.tree.settle()
        assertEquals(listOf("seed-benefit-dinner"), app.items(model.activeBenefitItemState).map { it.id })
    }

    @Test fun aPremiumBenefitIsActivatedOnlyForAPayingMember() {
        model.activateMemberBenefit("seed-benefit-track")
        app.idleUntil { app.alerts.isNotEmpty() }
        assertFalse(app.backendUser { "seed-benefit-track" in activatedBenefits })
        app.backendUser { subscribed = true }
        model.activateMemberBenefit("seed-benefit-track")
        app.idleUntil { app.backendUser { "seed-benefit-track" in activatedBenefits } }
    }

    @Test fun aClubAndAnEventAreRegisteredAndTheSuccessIsReported() {
        var done = 0
        model.addClub(Club("Peak Owners", "Free", ">250", "Owner", "Local")) { done++ }
        model.addEvent(Event("Dawn run", "Free", ">250", "Road-trip", "National")) { done++ }
        app.idleUntil { done == 2 }
        val store = Backend.store()
        synchronized(store) {
            assertEquals("Peak Owners", store.clubs.last()["clubName"])
            assertEquals("Dawn run", store.events.last()["eventName"])
        }
    }

    @Test fun aClubWithoutANameIsRefusedWithTheServersMessage() {
        var done = false
        model.addClub(Club("", "Free", ">250", "Owner", "Local")) { done = true }
        app.idleUntil { app.alerts.isNotEmpty() }
        assertEquals(listOf("The club name field is required."), app.alerts)
        assertEquals(false, done)
    }
}
