/*
 * Inflates fragment_tomtom_container in a Robolectric activity, waits for its map and lets
 * TomTomUseCase plan a route and navigate it while a DrivenLocationProvider feeds fixes. The test
 * then compares the NavigationFragment's text views with what the navigation's own listeners
 * received and with what text to speech spoke. The order matters: the map comes before init, init
 * before setRoute, the loaded route before the navigation state change, and the listeners before
 * any fixes are driven. The second test registers a NavigationUiViewModel's listeners, clears it
 * through a ViewModelStore and registers them again.
 */
package com.obsatro.sdk.navigation.ui

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.dralevel.tomtommultibrand.BuildConfig
import com.dralevel.tomtommultibrand.databinding.FragmentTomtomContainerBinding
import com.dralevel.tomtommultibrand.dto.sealed.NavigationState
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.CustomNavigationListeners
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.TomTomUseCase
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStoreConfiguration
import com.obsatro.sdk.common.measures.ContextUnitAbbreviationProvider
import com.obsatro.sdk.common.measures.DistanceFormatter
import com.obsatro.sdk.common.measures.UnitSystem
import com.obsatro.sdk.navigation.online.DrivenLocationProvider
import com.obsatro.sdk.navigation.online.onlineNavigation
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.TomTomMap
import com.obsatro.sdk.navigation.GuidanceUpdatedListener
import com.obsatro.sdk.navigation.guidance.GuidanceAnnouncement
import com.obsatro.sdk.navigation.guidance.InstructionPhase
import com.obsatro.sdk.navigation.guidance.instruction.GuidanceInstruction
import com.obsatro.sdk.navigation.ui.internal.NavigationUiViewModel
import com.obsatro.sdk.map.display.ui.MapFragment
import com.obsatro.sdk.routing.online.OnlineRoutePlanner
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import servers.Servers

/** The guidance that NavigationFragment, placed by fragment_tomtom_container, shows while TomTomUseCase navigates. */
@RunWith(RobolectricTestRunner::class)
class NavigationFragmentTest {
    private val origin = GeoPoint(51.5007, -0.1246)
    private val destination = GeoPoint(51.5079, -0.0877)

    /**
     * Polls up to 300 rounds, each with 100 ms of looper time and a 10 ms sleep, so about 30 s of
     * looper time. After that it throws an AssertionError naming what.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        throw AssertionError("no $what")
    }

    @Test fun startsNavigationShowsTheNextInstructionItsDistanceAndTheSpeedAndTellsStartAndStop() {
        Servers.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val binding = FragmentTomtomContainerBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        val mapFragment = binding.mapFragment.getFragment<MapFragment>()
        val navigationFragment = binding.navigationFragment.getFragment<NavigationFragment>()
        var map: TomTomMap? = null
        mapFragment.getMapAsync { map = it }
        // init below needs the map, so the test waits for getMapAsync to hand it over.
        idleUntil("map") { map != null }

        val locations = DrivenLocationProvider()
        val planner = OnlineRoutePlanner.create(activity, "key", Uri.parse(BuildConfig.SERVER_URL + "routing/1"))
        val tileStore = NavigationTileStore.create(
            activity,
            NavigationTileStoreConfiguration(apiKey = "key", baseUrl = URL(BuildConfig.SERVER_URL + "navkit2navigation/1/")),
        )
        val useCase = TomTomUseCase(planner, locations, tileStore)
        // Records the app's callbacks. At the end only "stop" is expected in it.
        val appCalls = mutableListOf<String>()
        useCase.init(checkNotNull(map), mapFragment, navigationFragment, 1f, object : CustomNavigationListeners {
            override fun startNavigationCallback() { appCalls += "start" }
            override fun stopNavigationCallback() { appCalls += "stop" }
        })
        val fragmentCalls = mutableListOf<String>()
        navigationFragment.addNavigationListener(object : NavigationFragment.NavigationListener {
            override fun onStarted() { fragmentCalls += "started" }
            override fun onStopped() { fragmentCalls += "stopped" }
        })
        // setRoute plans asynchronously, so the test waits until mapState holds a route.
        useCase.setRoute(listOf(origin, destination))
        idleUntil("route") { useCase.mapState.value.route != null }
        val route = checkNotNull(useCase.mapState.value.route)

        // What the navigation hands its listeners, beside the fragment.
        val navigation = useCase.tomTomNavigation
        var nextRoad: String? = null
        var nextDistance: Distance? = null
        var speedNow: Speed? = null
        val announced = mutableListOf<String>()
        // These listeners sit on the use case's navigation beside the fragment's own. They record
        // the first instruction's next significant road name, or an empty string when there is
        // none, together with the distance to it.
        navigation.addGuidanceUpdatedListener(object : GuidanceUpdatedListener {
            override fun onInstructionsChanged(instructions: List<GuidanceInstruction>) = Unit
            override fun onAnnouncementGenerated(announcement: GuidanceAnnouncement, shouldPlay: Boolean) {
                if (shouldPlay && announcement.ssmlMessage.isNotBlank()) announced += announcement.ssmlMessage
            }
            override fun onDistanceToNextInstructionChanged(distance: Distance, instructions: List<GuidanceInstruction>, currentPhase: InstructionPhase) {
                nextRoad = instructions.first().nextSignificantRoad?.name.orEmpty()
                nextDistance = distance
            }
        })
        // The speed comes from the location context, which follows the 50 km/h the fixes report.
        navigation.addLocationContextUpdatedListener { speedNow = it.speed }

        // Switching to RouteLoadedNavigating starts guidance. The fragment's onStarted is awaited
        // and must be the only call so far.
        useCase.navigationStateChange(NavigationState.RouteLoadedNavigating)
        idleUntil("start") { fragmentCalls.isNotEmpty() }
        assertEquals(listOf("started"), fragmentCalls)
        // Drives the route's first 300 m, a fix every 25 m.
        var driven = 0.0
        // takeWhile checks driven before each segment, so the segment that crosses 300 m is still
        // driven in full. Fixes fall at 0, 25, 50 m and so on along each segment, 1.8 s apart.
        route.geometry.zipWithNext().takeWhile { driven < 300 }.forEach { (from, to) ->
            val length = from.distanceTo(to).inMeters()
            for (step in 0 until (length / 25).toInt().coerceAtLeast(1)) {
                locations.drive(from.intermediatePointTo(to, Distance.meters(step * 25.0)), locations.time + 1_800)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_800))
            }
            driven += length
        }
        idleUntil("guidance") { nextDistance != null && speedNow != null }
        // Runs whatever the main looper still has queued, so the views show the latest update
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        val view = navigationFragment.navigationView
        val instruction = view.requireViewById<TextView>(R.id.navui_next_instruction_text)
        assertEquals(View.VISIBLE, (instruction.parent as View).visibility)
        assertEquals(nextRoad, instruction.text.toString())
        // Formats the listener's distance the same way, in metric, so that the two strings can be
        // compared directly.
        val formatter = DistanceFormatter(ContextUnitAbbreviationProvider(activity))
        assertEquals(
            formatter.format(checkNotNull(nextDistance), UnitSystem.Metric).toString(),
            view.requireViewById<TextView>(R.id.navui_next_instruction_distance_text).text.toString(),
        )
        assertTrue(nextDistance!! < route.summary.length)
        // Every fix reports 50 km/h, so the speed view must show "50".
        assertEquals(
            "50",
            view.requireViewById<TextView>(R.id.navui_current_speed_text).text.toString(),
        )
        // The first announcement is spoken by the device's text to speech.
        assertTrue(announced.isNotEmpty())
        // The first announcement to be played, in its SSML form, must be the first text the
        // shadowed text to speech spoke.
        assertEquals(announced.first(), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList.first())

        // The checks run right after stopNavigation: the fragment has had onStopped, the app only
        // its stop callback, and the instruction's container is GONE.
        useCase.stopNavigation()
        assertEquals(listOf("started", "stopped"), fragmentCalls)
        assertEquals(listOf("stop"), appCalls)
        assertEquals(View.GONE, (instruction.parent as View).visibility)
    }

    /** The fragment's view model stops listening to the navigation when it is cleared. */
    @Test fun aClearedViewModelLeavesTheNavigation() {
        Servers.start()
        val application: Application = ApplicationProvider.getApplicationContext()
        val planner = OnlineRoutePlanner.create(application, "key", Uri.parse(BuildConfig.SERVER_URL + "routing/1"))
        val viewModel = NavigationUiViewModel(application, NavigationUiOptions())
        // The navigation comes from onlineNavigation, with a provider that is never driven, since
        // only listener registration is tested.
        viewModel.tomtomNavigation = onlineNavigation(application, DrivenLocationProvider(), planner)
        viewModel.registerNavigationListeners()

        // ViewModelStore.clear calls onCleared on each view model it holds, which is where the
        // listeners should be removed.
        ViewModelStore().apply { put("navigation", viewModel) }.clear()

        // The navigation refuses a listener it already holds, so this throws for any listener left behind.
        viewModel.registerNavigationListeners()
    }
}
