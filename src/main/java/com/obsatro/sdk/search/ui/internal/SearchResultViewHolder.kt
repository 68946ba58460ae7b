/*
 * Binds one search result row: the distance, a title with every match of the query colored, and a
 * secondary address line. Clicking the row passes its PlaceDetails to the SearchResultsView
 * listener.
 */
package com.obsatro.sdk.search.ui.internal

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.obsatro.sdk.search.ui.R
import com.obsatro.sdk.search.ui.SearchResultsView
import com.obsatro.sdk.search.ui.model.PlaceDetails
import com.obsatro.sdk.search.ui.utils.SearchResultFormatter

internal class SearchResultViewHolder(
    binding: SearchResultListItemBinding,
    private val clickListener: SearchResultsView) :
    RecyclerView.ViewHolder(binding.root) {
    private val distanceView: TextView = binding.distanceTv
    private val primaryAddressView: TextView = binding.primaryAddressTv
    private val secondaryAddressView: TextView = binding.secondaryAddressTv
    fun bind(query: String?, placeDetails: PlaceDetails) {
        val resources = distanceView.context.resources
        // The distance is shown through toString, with no unit or rounding applied here.
        distanceView.text = placeDetails.distance.toString()
        // If the formatter returns no title, the primary address view gets null text.
        val text = SearchResultFormatter.getLocationTitle(placeDetails)?.let { primaryAddress ->
            SpannableString(primaryAddress).apply {
                // Highlight every case-insensitive occurrence of the query in the title
                query?.trimEnd()?.takeIf(String::isNotEmpty)?.run {
                    val spanColor = ResourcesCompat.getColor(
                        resources,
                        R.color.steel_grey,
                        null
                    )

                    // Only trailing whitespace is trimmed from the query, and an empty query skips
                    // the loop. An empty needle would match at startIndex every time, so the loop
                    // would never advance.
                    var startIndex = 0
                    do {
                        startIndex = primaryAddress.indexOf(
                            string = this,
                            startIndex = startIndex,
                            ignoreCase = true
                        )
                        if (startIndex == -1) break
                        val endIndex = startIndex + this.length
                        setSpan(
                            ForegroundColorSpan(spanColor),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        // Resuming at the end of each match keeps matches from overlapping. For
                        // example, the query "ma " is trimmed to "ma"; in the title "Main Market"
                        // the spans cover 0 to 2 and 5 to 7, then indexOf returns -1 and the loop
                        // ends.
                        startIndex = endIndex
                    } while (true)
                }
            }
        }
        primaryAddressView.text = text
        secondaryAddressView.text = SearchResultFormatter.getLocationAddress(placeDetails)
        // The listener is replaced on each bind, so a recycled row reports the place it was last
        // bound to.
        itemView.setOnClickListener { handleClick(placeDetails) }
    }

    private fun handleClick(placeDetails: PlaceDetails) {
        clickListener.onClick(placeDetails)
    }
}
