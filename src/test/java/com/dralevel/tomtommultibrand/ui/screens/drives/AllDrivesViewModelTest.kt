/*
 * Creates 35 drives through the repository and reads them back from the drives list's paging flow
 * with a bare PagingDataPresenter, scrolling to the end as a list would. It then opens one drive's
 * summary screen, waits for the map fragment and its drawn route, and checks the route title that
 * the summary view model holds.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives

import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.ui.screens.SignedInApp
import com.obsatro.sdk.map.display.TomTomMap
import com.obsatro.sdk.map.display.ui.MapFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The past drives, page by page, and a drive's summary with its planned route on the map. */
@RunWith(RobolectricTestRunner::class)
class AllDrivesViewModelTest {
    @Test
    fun pastDrivesArePagedAndASummaryShowsThePlannedRoute() {
        val app = SignedInApp()
        // Only the first drive gets the seeded planned route; the rest get an empty one. ids keeps
        // creation order, so ids[0] is the drive with the route.
        val ids = (1..35).map { app.call { createDrive(if (it == 1) "seed-route-cheddar" else "", "In Progress") }.id }

        // As AllDrivesScreen's list reads them, scrolled to the end.
        val presenter = object : PagingDataPresenter<DriveSummary>(Dispatchers.Main) {
            // Change events are ignored: the test uses only size, indexing and snapshot.
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<DriveSummary>) = Unit
        }
        val model = app.viewModel<AllDrivesViewModel>()
        MainScope().launch { model.drivesState.collect { presenter.collectFrom(it) } }
        // Reading the last loaded item makes the presenter ask for the next page. This repeats,
        // with idling in between, until at least 35 items are loaded.
        app.await("all drives") { presenter.size.takeIf { it > 0 }?.let { presenter[it - 1]; app.idle(2); presenter.size.takeIf { it >= 35 } } }
        presenter[presenter.size - 1]
        // One more touch at the end and a longer idle let any trailing page load finish before the
        // snapshot is taken.
        app.idle(20)
        val listed = presenter.snapshot().items
        assertEquals(35, listed.size)
        assertEquals(ids.toSet(), listed.map { it.id }.toSet())

        val drive = listed.first { it.id == ids[0] }
        app.activity.setContent { DriveSummaryScreen(rememberNavController(), drive) }
        val map = app.await("map") {
            app.activity.supportFragmentManager.fragments.filterIsInstance<MapFragment>().firstOrNull()
                ?.let { fragment -> var ready: TomTomMap? = null; fragment.getMapAsync { ready = it }; app.idle(); ready }
        }
        app.await("drawn route") { map.routes.takeIf { it.isNotEmpty() } }
        assertEquals("Cheddar Gorge loop", app.viewModel<DriveSummaryViewModel>().backendState.value.driveSummary.route.title)
    }
}
