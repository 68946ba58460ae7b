package com.dralevel.tomtommultibrand.ui.screens.routes.add

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.recyclerview.widget.RecyclerView
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.search.SearchScreen
import com.dralevel.tomtommultibrand.ui.screens.SignedInApp
import com.obsatro.sdk.search.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J10: a custom route planned from searched places and saved becomes a new route. */
@RunWith(RobolectricTestRunner::class)
class AddRouteViewModelTest {
    @Test
    fun placesChosenFromTheSearchSheetAreSavedAsANewRoute() {
        val app = SignedInApp()
        val model = app.viewModel<AddRouteViewModel>()
        model.updateRoute(emptyList())
        // The sheet's search, as AddRouteSheetContent shows it for the chosen row.
        var row: Pair<Int, AddRouteType> = 0 to AddRouteType.StartLocation
        app.activity.setContent { SearchScreen { model.updateRoute(row.first, row.second, it) } }
        val root = app.activity.window.decorView as ViewGroup
        fun choose(query: String) {
            app.await("search box") { root.findViewById<EditText>(R.id.search_box_edit_field) }.setText(query)
            val list = root.requireViewById<RecyclerView>(R.id.search_result_rv)
            app.await("a result named $query") {
                (0 until list.childCount).map(list::getChildAt)
                    .firstOrNull { it.requireViewById<TextView>(R.id.primary_address_tv).text.toString() == query }
            }.performClick()
        }
        choose("British Museum")
        row = 3 to AddRouteType.EndLocation
        choose("Museum of London")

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
