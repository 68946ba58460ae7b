/*
 * Follows Home's subscribe card to the membership page and on to its payment page. It then marks
 * the user subscribed on the backend and sends a purchase-complete message over the backend
 * socket. The payment page must close, leaving the membership page shown.
 */
package com.dralevel.tomtommultibrand.ui.screens.subscription

import com.dralevel.tomtommultibrand.ui.screens.AppTest
import org.junit.Test
import servers.backend.Backend

/** Home's subscribe card, the membership page, its payment page, closed by the purchase-complete message. */
class SubscribeFlowTest : AppTest() {
    @Test fun thePaymentPageClosesWhenBillingReportsThePurchase() {
        app.signUp("subscriber", onboarded = true)
        app.start()
        app.await("Become a member")
        app.tree.click("Subscribe now")
        app.await("Membership")
        // The same label, this time on the membership page, opens the payment page.
        app.tree.click("Subscribe now")
        app.await("Subscribe")

        // The block sets the flag and returns the user's id, which the socket message needs.
        val user = app.backendUser { subscribed = true; id }
        Backend.socket().purchaseComplete(user)
        app.idleUntil { "Subscribe" !in app.tree.texts() && "Membership" in app.tree.texts() }
    }
}
