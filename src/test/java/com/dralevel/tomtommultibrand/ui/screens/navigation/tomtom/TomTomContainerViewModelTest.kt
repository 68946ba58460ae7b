package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom

import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.compose.rememberNavController
import androidx.work.WorkManager
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.di.RoomModule
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.dto.sealed.NavigationState
import com.dralevel.tomtommultibrand.ui.screens.SignedInApp
import com.dralevel.tomtommultibrand.workers.UploadDriveWorker
import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.TomTomMap
import com.obsatro.sdk.map.display.ui.MapFragment
import com.obsatro.sdk.navigation.ui.NavigationFragment
import com.obsatro.sdk.navigation.ui.R as NavigationR
import com.obsatro.sdk.routing.route.Route
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import servers.backend.Backend

/**
 * A route planned and driven on the navigation screen: the drive is created on start, its map-matched
 * fixes and photos are stored under it while driving, and stopping hands the fixes to UploadDriveWorker; the screen
 * opened again shows its map, the speed in mph and the guidance.
 */
@RunWith(RobolectricTestRunner::class)
class TomTomContainerViewModelTest {
    private val stops = listOf(GeoPoint(51.5007, -0.1246), GeoPoint(51.5079, -0.0877)).map { CustomRoute().copy(lat = it.latitude, lng = it.longitude) }

    /** Opens the navigation screen at the first stop and waits for the route through the stops. */
    private fun SignedInApp.planOnNavigationScreen(stops: List<CustomRoute> = this@TomTomContainerViewModelTest.stops): Pair<TomTomContainerViewModel, Route> {
        locate(GeoPoint(stops[0].lat, stops[0].lng))
        activity.setContent { TomTomNavigationScreen(rememberNavController(), null, stops) }
        val model = viewModel<TomTomContainerViewModel>()
        return model to await("planned route") { model.tomTomUseCase.mapState.value.route }
    }

    @Test
    fun aDriveIsCreatedOnStartRecordedWhileDrivingAndUploadedAfterStop() {
        val app = SignedInApp()
        val storage = RoomModule().providesDriveTrackerRepository(app.context)
        val (model, route) = app.planOnNavigationScreen()
        assertEquals(NavigationState.RouteLoadedNotNavigating, model.uiState.value.navigationState)

        model.startNavigation()
        val drive = app.await("drive") { model.backendState.value.drive.takeIf { it.id.isNotEmpty() } }
        assertEquals("In Progress", drive.status)
        // Along the first kilometre, a fix every 25 m at 50 km/h.
        val fixes = route.geometry.zipWithNext().asSequence().flatMap { (from, to) ->
            val steps = (from.distanceTo(to).inMeters() / 25).toInt().coerceAtLeast(1)
            (0 until steps).map { from.intermediatePointTo(to, Distance.meters(from.distanceTo(to).inMeters() * it / steps)) }
        }
        fixes.take(40).forEach { app.locate(it, 13.9f, 1_800) }
        model.addPhotoReference(drive.id, "/pictures/images/photo.jpg")
        app.idle(5)
        val stored = runBlocking { storage.getDriveTrackersStream(drive.id).first() }
        assertTrue(stored.size.toString(), stored.size > 20)
        assertTrue(stored.all { it.latitude in 51.49..51.51 && it.speed > 25 })
        assertEquals(listOf("/pictures/images/photo.jpg"), runBlocking { storage.getPhotoReferencesByDriveId(drive.id).first() }.map { it.photoReference })

        model.stopNavigation()
        app.idle(5)
        assertEquals(NavigationState.RouteLoadedNotNavigating, model.uiState.value.navigationState)
        assertFalse(model.backendState.value.isLoading)
        app.runEnqueued(UploadDriveWorker::class.java)
        assertEquals(stored.size, app.call { getDriveSummaryDetail(drive.id) }.route.routePoints.size)
        assertEquals(0, runBlocking { storage.getDriveTrackersStream(drive.id).first() }.size)

        // Shown a second time with the same view model (back from CompleteDrive, its back-stack entry kept), the screen
        // shows its own map with the route, the overlay the speed driven (13.9 m/s) in mph, and, driving again, the guidance.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        app.activity.setContent { }
        app.idle()
        app.activity.setContent { TomTomNavigationScreen(rememberNavController(), null, stops) }
        fun <T : Fragment> shown(id: Int): T? = app.activity.findViewById<FragmentContainerView>(id)?.getFragment<T>()
        app.await("map shown again") { shown<MapFragment>(R.id.map_fragment)?.view?.takeIf { it.isAttachedToWindow } }
        var map: TomTomMap? = null
        shown<MapFragment>(R.id.map_fragment)!!.getMapAsync { map = it }
        app.await("route drawn again") { map?.routes?.singleOrNull() }
        app.locate(route.geometry.first(), 13.9f, 1_800)
        val texts = app.tree.texts()
        assertEquals("31", texts[texts.indexOf("mp/h") + 1])
        model.startNavigation()
        fixes.take(12).forEach { app.locate(it, 13.9f, 1_800) }
        val guidance = shown<NavigationFragment>(R.id.navigation_fragment)!!.requireView()
            .requireViewById<TextView>(NavigationR.id.navui_next_instruction_distance_text)
        assertTrue(guidance.isShown && guidance.isAttachedToWindow)
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(listOf<Throwable>(), crashes)
        model.stopNavigation()
    }

    /** The group's drivers shown and hidden again while driving; the drive goes on, each fix stored once under it. */
    @Test
    fun aDriveWhoseGroupIsViewedRecordsEachFixOnce() {
        val app = SignedInApp()
        val storage = RoomModule().providesDriveTrackerRepository(app.context)
        val (model, route) = app.planOnNavigationScreen()
        model.startNavigation()
        val drive = app.await("drive") { model.backendState.value.drive.takeIf { it.id.isNotEmpty() } }
        val (from, to) = route.geometry.take(2)
        (1..3).forEach { app.locate(from.intermediatePointTo(to, Distance.meters(25.0 * it)), 13.9f, 1_800) }
        model.displayGroupDriveView()
        model.dismissGroupDriveView()
        app.idle(5)
        (4..13).forEach { app.locate(from.intermediatePointTo(to, Distance.meters(25.0 * it)), 13.9f, 1_800) }
        app.idle(5)
        assertEquals(listOf(drive.id), app.call { getDriveSummary() }.map { it.id })
        val stored = runBlocking { storage.getDriveTrackersStream(drive.id).first() }
        assertTrue(stored.isNotEmpty())
        assertEquals(stored.map { it.timestamp }.distinct(), stored.map { it.timestamp })
        model.stopNavigation()
    }

    @Test
    fun aRouteLoadedBeforeAnyDriveQueuesNoUpload() {
        val app = SignedInApp()
        app.planOnNavigationScreen()
        app.idle(5)
        assertEquals(0, WorkManager.getInstance(app.context).getWorkInfosByTag(UploadDriveWorker::class.java.name).get().size)
    }

    /** The fixes that come in while the backend is still creating the drive are stored under it. */
    @Test
    fun fixesBeforeTheDriveIsCreatedAreStoredUnderIt() {
        val app = SignedInApp()
        val storage = RoomModule().providesDriveTrackerRepository(app.context)
        val (model, route) = app.planOnNavigationScreen()
        val (from, to) = route.geometry.take(2)
        // The backend replacement answers the drive's creation only once the lock on its store is let go.
        synchronized(Backend.store()) {
            model.startNavigation()
            (1..3).forEach { app.locate(from.intermediatePointTo(to, Distance.meters(25.0 * it)), 13.9f, 1_800) }
        }
        val drive = app.await("drive") { model.backendState.value.drive.takeIf { it.id.isNotEmpty() } }
        app.idle(5)
        assertTrue(runBlocking { storage.getDriveTrackersStream(drive.id).first() }.isNotEmpty())
        model.stopNavigation()
    }

    /** Driving a second time towards a speed camera (in the Netherlands, where it is alerted), its alert is spoken once. */
    @Test
    fun aCameraAlertOnASecondDriveIsSpokenOnce() {
        val app = SignedInApp()
        app.viewModel<TomTomContainerViewModel>()
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        val towardsCamera = listOf(GeoPoint(51.5, 5.92), GeoPoint(51.5, 6.0)).map { CustomRoute().copy(lat = it.latitude, lng = it.longitude) }
        val (model, route) = app.planOnNavigationScreen(towardsCamera)
        model.startNavigation()
        app.await("drive") { model.backendState.value.drive.takeIf { it.id.isNotEmpty() } }
        model.stopNavigation()
        app.idle(5)
        model.startNavigation()
        val spokenBefore = speech.spokenTextList.size
        val (from, to) = route.geometry.first() to route.geometry.last()
        (1..10).forEach { app.locate(from.intermediatePointTo(to, Distance.meters(100.0 * it)), 13.9f, 7_200) }
        assertEquals(listOf("Speed Camera Ahead"), speech.spokenTextList.drop(spokenBefore))
        model.stopNavigation()
    }
}
