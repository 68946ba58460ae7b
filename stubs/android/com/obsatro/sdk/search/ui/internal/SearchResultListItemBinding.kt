// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.ui.internal.SearchResultListItemBinding, the
// binding of layout search_result_list_item.
package com.obsatro.sdk.search.ui.internal

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

internal class SearchResultListItemBinding(
    private val rootView: LinearLayout,
    val distanceTv: TextView,
    val primaryAddressTv: TextView,
    val secondaryAddressTv: TextView,
) : ViewBinding {
    override fun getRoot() = rootView
}
