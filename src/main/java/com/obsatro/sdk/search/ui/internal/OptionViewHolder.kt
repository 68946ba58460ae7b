/*
 * Shows one option string in a text row, and swaps in the ternary item background when the owning
 * adapter's highlighted flag is set.
 */
package com.obsatro.sdk.search.ui.internal

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.obsatro.sdk.search.ui.R

internal class OptionViewHolder(
    private val adapter: OptionsAdapter,
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val optionText: TextView = itemView.findViewById(R.id.optionTextView)

    fun bind(option: String) {
        optionText.text = option
        // When the flag is not set, the background is left as it is; nothing here resets it.
        if (adapter.highlighted)
            optionText.background = ResourcesCompat.getDrawable(
                itemView.resources,
                R.drawable.ev_ternary_item_background,
                itemView.context.theme
            )
    }
}
