package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits

import androidx.compose.ui.semantics.SemanticsProperties
import com.dralevel.tomtommultibrand.ui.screens.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** A benefit opened by its link is activated from its offer, then redeemed on its web page. */
class MemberBenefitDetailScreenTest : AppTest() {
    @Test fun anOfferActivatesTheBenefitAndThenOpensItsRedeemPage() {
        app.signUp("member", onboarded = true)
        app.start("https://members.brand.example/member-benefit/hotels/seed-benefit-stay")
        app.await("Country house stays: 15% off")
        app.tree.click("Offer")
        app.tree.click("15% off")
        app.idleUntil { app.backendUser { "seed-benefit-stay" in activatedBenefits } }
        // The screen holds the activated benefit once its answer has come (the progress indicator gone).
        app.idleUntil { app.tree.nodes().none { SemanticsProperties.ProgressBarRangeInfo in it.config } }
        app.tree.click("15% off")
        app.idleUntil { "Offer" !in app.tree.texts() }
        assertTrue(app.tree.texts().contains("Country house stays: 15% off"))
    }
}
