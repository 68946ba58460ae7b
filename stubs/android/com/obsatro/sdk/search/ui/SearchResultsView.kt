// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.ui.SearchResultsView, the list of places found
// (layout search_results_view).
package com.obsatro.sdk.search.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsatro.sdk.search.ui.internal.SearchResultViewData
import com.obsatro.sdk.search.ui.internal.SearchResultsAdapter
import com.obsatro.sdk.search.ui.model.PlaceDetails

/**
 * Shows places, one row each, or a message when there are none, and reports the place the user
 * taps to its click listener.
 */
public class SearchResultsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val adapter = SearchResultsAdapter(this)
    private val messageView: TextView
    private var clickListener: ((PlaceDetails) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.search_results_view, this)
        requireViewById<RecyclerView>(R.id.search_result_rv).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        messageView = requireViewById(R.id.search_result_message)
    }

    public fun setSearchResultClickListener(listener: (PlaceDetails) -> Unit) {
        clickListener = listener
    }

    /** Shows [places] in place of those shown before. */
    public fun update(places: List<PlaceDetails>) {
        adapter.searchResult = SearchResultViewData(query = null, placeDetails = places)
        adapter.notifyDataSetChanged()
        messageView.isVisible = places.isEmpty()
    }

    internal fun onClick(placeDetails: PlaceDetails) {
        clickListener?.invoke(placeDetails)
    }
}
