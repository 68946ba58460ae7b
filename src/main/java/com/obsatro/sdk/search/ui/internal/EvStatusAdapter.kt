/*
 * Supplies a RecyclerView with exactly one row, inflated from the EV status layout. The row's
 * holder exposes a radio group, and the adapter keeps the most recently created holder.
 */
package com.obsatro.sdk.search.ui.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsatro.sdk.search.ui.R

internal class EvStatusAdapter : RecyclerView.Adapter<EvStatusViewHolder>() {

    /**
     * Replaced on every onCreateViewHolder, so it refers only to the newest holder.
     */
    private var lastHolder: EvStatusViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvStatusViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.ev_status_list_item, parent, false)
        lastHolder = EvStatusViewHolder(view)
        return lastHolder!!
    }

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: EvStatusViewHolder, position: Int) {
    }
}
