/*
 * Acts as a callback for search responses. Each non-null response triggers the options view's
 * onOptionsApplied with that view, if it is set; null is ignored.
 */
package com.obsatro.sdk.search.ui.internal

import com.obsatro.sdk.search.ev.EvSearchResponse

internal class SearchResponseConsumer(
    private val view: EvSearchOptionsView
) : (EvSearchResponse?) -> Unit {
    override fun invoke(response: EvSearchResponse?) {
        if (response != null) {
            view.onOptionsApplied?.invoke(view)
        }
    }
}
