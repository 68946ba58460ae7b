/*
 * Shows EV search results from the view model's current response. The results appear as a
 * RecyclerView list with a vertical divider, or as a no-results panel whose message and icon
 * differ between the empty-result and error cases. bindViewModel must run first, because it stores
 * the view model that the results setter hands to each new adapter. setErrorMessage can later
 * replace the message text and hide the icon.
 */
package com.obsatro.sdk.search.ui.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.DividerItemDecoration
import com.obsatro.sdk.search.model.result.EvSearchResult
import com.obsatro.sdk.search.ui.R

internal class EvSearchResultsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the inflated layout becomes this FrameLayout's child.
     */
    private val binding: EvSearchResultsBinding = EvSearchResultsBinding
            .inflate(LayoutInflater.from(context), this, true)

    /**
     * A non-empty list installs a fresh adapter, adds the divider once and shows the list; an
     * empty list shows the no-results view instead.
     */
    private var evSearchResults: List<EvSearchResult> = emptyList()
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                binding.evSearchResultRv.adapter = EvSearchResultsAdapter(evSearchViewModel)
                val dividerItemDecoration = DividerItemDecoration(
                    binding.evSearchResultRv.context,
                    DividerItemDecoration.VERTICAL
                )
                // The count check keeps repeated binds from stacking dividers. A new decoration is
                // still built on each call, but only the first one is ever added.
                if (binding.evSearchResultRv.itemDecorationCount == 0) {
                    binding.evSearchResultRv.addItemDecoration(dividerItemDecoration)
                }

                binding.evSearchResultRv.visibility = VISIBLE
                binding.evSearchNoResultsView.visibility = GONE
            } else {
                binding.evSearchResultRv.visibility = GONE
                binding.evSearchNoResultsView.visibility = VISIBLE
            }
        }

    internal lateinit var evSearchViewModel: EvSearchViewModel

    fun bindViewModel(viewModel: EvSearchViewModel) {
        this.evSearchViewModel = viewModel
        val searchResponse = viewModel.evSearchResponse.value
        // True only when the response's results list exists and is empty. A null response or null
        // results still shows the no-results view but leaves the message and icon as they were.
        val noResults = searchResponse?.results?.isEmpty() == true
        evSearchResults = searchResponse?.results ?: emptyList()
        if (noResults) {
            binding.evSearchResultMessage.text = context.getString(
                R.string.ev_results_not_found_with_set_options_message
            )
            binding.evSearchNoResultIcon.visibility = VISIBLE
        }
    }

    internal fun setErrorMessage(text: String) {
        binding.evSearchResultMessage.text = text
        binding.evSearchNoResultIcon.visibility = GONE
    }
}
