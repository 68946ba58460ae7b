/*
 * Adapts a SearchResultViewData to SearchResultViewHolder rows, one per place detail, and all rows
 * share the query used for highlighting. Each row's view binding is built by hand: the three
 * required text views are looked up in turn. If one of them is missing, creation stops with an
 * exception that names that view.
 */
package com.obsatro.sdk.search.ui.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.obsatro.sdk.search.ui.R
import com.obsatro.sdk.search.ui.SearchResultsView

internal class SearchResultsAdapter(
    private val clickListener: SearchResultsView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, and assigning a new value does not by itself notify the adapter of any change.
     */
    var searchResult = SearchResultViewData(
        query = null,
        placeDetails = emptyList()
    )

    override fun getItemCount() = searchResult.placeDetails.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.search_result_list_item, parent, false)
        // Id of the child view currently looked up, reported if it is missing
        var viewId = R.id.distance_tv
        val distanceView = ViewBindings.findChildViewById<TextView>(view, viewId)
        if (distanceView != null) {
            viewId = R.id.primary_address_tv
            val primaryAddressView = ViewBindings.findChildViewById<TextView>(view, viewId)
            if (primaryAddressView != null) {
                viewId = R.id.secondary_address_tv
                val secondaryAddressView = ViewBindings.findChildViewById<TextView>(view, viewId)
                if (secondaryAddressView != null) {
                    // The root of the inflated layout must be a LinearLayout, or this cast throws.
                    val searchResultsItemBinding = SearchResultListItemBinding(
                        view as LinearLayout,
                        distanceView,
                        primaryAddressView,
                        secondaryAddressView
                    )
                    return SearchResultViewHolder(searchResultsItemBinding, clickListener)
                }
            }
        }
        // viewId still holds the id of the lookup that failed, so the message names that view's
        // resource.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Holders from onCreateViewHolder are always SearchResultViewHolder, so this cast holds. The
     * query may be null, and in that case no highlighting is done.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SearchResultViewHolder).bind(
            query = searchResult.query,
            placeDetails = searchResult.placeDetails[position]
        )
    }
}
