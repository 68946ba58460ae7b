package com.dralevel.tomtommultibrand.ui.screens.routes.add

import android.widget.EditText
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import androidx.recyclerview.widget.RecyclerView
import com.dralevel.tomtommultibrand.ui.screens.SignedInApp
import com.obsatro.sdk.search.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A custom route planned from places searched in the plan screen's sheet and saved becomes a new route. */
@RunWith(RobolectricTestRunner::class)
class AddRouteViewModelTest {
    @Test
    fun placesChosenFromTheSearchSheetAreSavedAsANewRoute() {
        val app = SignedInApp()
        val model = app.viewModel<AddRouteViewModel>()
        // The plan screen as the map's navigate button opens it; a row's tap opens the search sheet.
        app.activity.setContent { AddRouteScreen(rememberNavController(), emptyList()) }
        app.tree.settle()
        fun choose(row: String, query: String) {
            app.tree.click(row)
            app.await("search box") { app.tree.views().firstNotNullOfOrNull { it.findViewById<EditText>(R.id.search_box_edit_field) } }.setText(query)
            val list = app.tree.views().firstNotNullOf { it.findViewById<RecyclerView>(R.id.search_result_rv) }
            app.await("a result named $query") {
                (0 until list.childCount).map(list::getChildAt)
                    .firstOrNull { it.requireViewById<TextView>(R.id.primary_address_tv).text.toString() == query }
            }.performClick()
            app.idle(20)
        }
        choose("Start location", "British Museum")
        // The start row shows the chosen place; the waypoint row below it keeps its own title.
        assertEquals(listOf("Start location", "44 Great Russell Street, London, WC1B 3DG", "A", "Waypoint"), app.tree.texts().take(4))
        choose("End location", "Museum of London")
        // Saved through the model with the screen gone: its move to the new route needs the app's navigation graph.
        app.activity.setContent { }

        model.onSaveRoute("", "Two museums", "Private")
        assertEquals("Insert Route Name", app.await("name check") { model.backendState.value.errorMessage })
        model.onSaveRoute("Museums", "Two museums", "Private")
        val saved = app.await("new route") { model.uiState.value.navigateToRouteDetail?.contentIfNotHandled }

        val stored = app.call { getRouteDetail(saved.id) }
        assertEquals("Museums", stored.title)
        assertEquals(2, stored.route.size)
        assertEquals(51.5176 to -0.0968, stored.route.last().let { it.lat to it.lng })
    }

    @Test
    fun aRouteWithoutDescriptionOrWithoutPlacesIsNotSaved() {
        val app = SignedInApp()
        val model = app.viewModel<AddRouteViewModel>()
        model.updateRoute(emptyList())

        model.onSaveRoute("Museums", "", "Public")
        assertEquals("Insert Description", app.await("description check") { model.backendState.value.errorMessage })
        // The backend refuses a route without a start and an end.
        model.onSaveRoute("Museums", "Two museums", "Public")
        app.await("refusal") { model.backendState.value.takeIf { !it.isLoading && it.errorMessage != "Insert Description" && it.errorMessage != null } }
        assertEquals(null, model.uiState.value.navigateToRouteDetail)
    }
}
