/*
 * Adapts a list of option strings to OptionViewHolder rows, one row per item, in list order.
 */
package com.obsatro.sdk.search.ui.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsatro.sdk.search.ui.R

internal class OptionsAdapter(private val items: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * OptionViewHolder.bind reads this flag. Because it is a constant false, that bind never
     * applies the highlighted background for this adapter.
     */
    val highlighted = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return (holder as OptionViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OptionViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(R.layout.option_list_item, parent, false)
        )
    }
}
