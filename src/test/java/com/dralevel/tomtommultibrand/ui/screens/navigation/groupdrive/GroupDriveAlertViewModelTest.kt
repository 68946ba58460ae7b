/*
 * Runs a group drive end to end. A second driver opens its own OkHttp websocket to the app's
 * configured URL. The navigation screen plans a route between two stops and starts navigating, and
 * a simulated GPS fix must reach that driver. Alerts are sent by tapping buttons found in the
 * compose semantics tree, and the group view's driver markers are read from the map's rendered
 * features. The second test checks that DriveAlertMessageType.set keeps the first message's driver
 * name.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.groupdrive

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import android.os.Looper
import android.os.SystemClock
import androidx.navigation.compose.rememberNavController
import com.dralevel.tomtommultibrand.dto.sealed.NavigationState
import com.dralevel.tomtommultibrand.dto.sealed.DriveAlertMessageType
import com.dralevel.tomtommultibrand.dto.sealed.DriveAlertType
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.ui.screens.SignedInApp
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.TomTomContainerViewModel
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.TomTomNavigationScreen
import com.google.firebase.auth.FirebaseAuth
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureQueryOptions
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * While navigating, the driver's position goes out over the websocket, the group's drivers nearby show as
 * markers in the group view, and the alert buttons reach the group.
 */
@RunWith(RobolectricTestRunner::class)
class GroupDriveAlertViewModelTest {
    /** Another driver of the group, connected with the sign-in stand-in's kind of token; keeps what it receives. */
    private class Driver(name: String, url: String) {
        /**
         * The random suffix keeps the id unique across runs; the same id is the token's user_id
         * and the start of its e-mail.
         */
        val id = "$name-${UUID.randomUUID()}"
        val received = CopyOnWriteArrayList<String>()
        private fun part(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
        /**
         * The Authorization header is three base64url parts without padding, joined by dots, with
         * the last part empty. OkHttp starts connecting as soon as the socket is created.
         */
        val socket: WebSocket = OkHttpClient().newWebSocket(
            Request.Builder().url(url)
                .header("Authorization", part("""{"alg":"none"}""") + "." + part("""{"user_id":"$id","email":"$id@example.com","name":"$name"}""") + ".")
                .build(),
            object : WebSocketListener() {
                // Messages arrive on OkHttp's threads, so a CopyOnWriteArrayList is used for the
                // list the test thread reads.
                override fun onMessage(webSocket: WebSocket, text: String) { received += text }
            },
        )
    }

    /** Scrolls the alert grid to [alert] and taps the round button drawn above its name. */
    private fun tapAlert(app: SignedInApp, alert: DriveAlertType) {
        // The grid is scrolled to the enum's ordinal, so this relies on the grid listing alerts in
        // declaration order.
        app.tree.nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(alert.ordinal)
        app.tree.settle()
        val text = app.context.getString(alert.value)
        // The label is found by the text of the alert's string resource.
        val label = app.tree.nodes().first { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } }
        val siblings = label.parent!!.children
        // The button is the last clickable sibling before the label among their parent's children.
        siblings.take(siblings.indexOfFirst { it.id == label.id }).last { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun thePositionIsSharedNearbyDriversAreShownAndAlertsReachTheGroup() {
        val app = SignedInApp("Lea")
        val lea = FirebaseAuth.getInstance().currentUser!!.uid
        val finn = Driver("Finn", com.dralevel.tomtommultibrand.BuildConfig.WEBSOCKET_URL)
        // The two stops are built from GeoPoints and copied into CustomRoute's lat and lng.
        val stops = listOf(GeoPoint(51.5007, -0.1246), GeoPoint(51.5079, -0.0877)).map { CustomRoute().copy(lat = it.latitude, lng = it.longitude) }
        app.activity.setContent { TomTomNavigationScreen(rememberNavController(), null, stops) }
        val model = app.viewModel<TomTomContainerViewModel>()
        app.await("planned route") { model.tomTomUseCase.mapState.value.route }
        model.startNavigation()
        app.idle(5)

        // Finn reports a position before Lea's fix. It lies inside the box that drivers() queries
        // later, so Finn has a marker to show.
        finn.socket.send("""{"messageType":"UserLocationUpdate","messageData":{"lat":51.502,"lng":-0.12}}""")
        app.locate(GeoPoint(51.5007, -0.1246))
        // Lea's position is matched by her uid and the latitude appearing in a message text that
        // Finn received.
        app.await("Lea's position") { finn.received.firstOrNull { lea in it && "51.5007" in it } }

        // The group-alert button, then Police ahead; Friends opens the group view.
        model.setGroupAlertVisibility(true)
        app.tree.settle()
        tapAlert(app, DriveAlertType.ALERT_POLICE_AHEAD)
        app.tree.settle()
        // The alert counts as sent once a message that names the alert type and Lea reaches Finn.
        app.await("alert") { finn.received.firstOrNull { "ALERT_POLICE_AHEAD" in it && "Lea" in it } }
        model.setGroupAlertVisibility(true)
        app.tree.settle()
        tapAlert(app, DriveAlertType.ALERT_FRIENDS)

        val map = model.tomTomUseCase.map
        // Queries the rendered "marker" features in a box that covers both drivers' positions.
        fun drivers() = map.renderedFeatures(GeoBoundingBox(GeoPoint(51.51, -0.13), GeoPoint(51.49, -0.11)), RenderedFeatureQueryOptions(setOf("marker")))
        // The group view closes when its countdown ends, at once with animations off: the map is read task by task.
        val looper = shadowOf(Looper.getMainLooper())
        var shown = drivers().size
        // The main looper runs one due task at a time, and the markers are counted after each,
        // until some show or 500 tries pass. Only tasks whose time has come are run, so the clock
        // is not moved forward.
        repeat(500) {
            if (shown == 0 && looper.nextScheduledTaskTime.toMillis() <= SystemClock.uptimeMillis()) { looper.runOneTask(); shown = drivers().size }
        }
        assertTrue(shown > 0)
        // After idling, the group view has closed on its own: navigation goes on and no markers
        // remain.
        app.idle(20)
        assertEquals(NavigationState.RouteLoadedNavigating, model.uiState.value.navigationState)
        assertTrue(drivers().isEmpty())
        // 1000 is the websocket normal-closure code; uninstall pairs with the install SignedInApp
        // did on creation.
        finn.socket.close(1000, null)
        app.tree.uninstall()
    }

    @Test
    fun anAlertKeepsItsDriversNameWhenAnotherDriverSendsTheSameAlert() {
        // set returns the message for the first driver; a second set with the same alert type and
        // another name must not change that message's text.
        val first = DriveAlertMessageType.set("ALERT_NEEDS_FUEL", "Finn")
        DriveAlertMessageType.set("ALERT_NEEDS_FUEL", "Lea")
        assertEquals("Finn needs to stop for fuel.", first.toString())
    }
}
