/*
 * Supplies a fixed list of charging points to ChargingPointViewHolder rows and keeps one expanded
 * flag per row. The holders read chargingPoints, expandedStates and viewModel directly from this
 * adapter.
 */
package com.obsatro.sdk.search.ui.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsatro.sdk.location.poi.ev.ChargingPoint
import com.obsatro.sdk.search.ui.R

class ChargingPointsAdapter(
    val chargingPoints: List<ChargingPoint>,
    val viewModel: EvSearchViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds one flag per point, all collapsed at first. Its size is fixed at construction and
     * matches chargingPoints index for index.
     */
    val expandedStates = MutableList(chargingPoints.size) { false }

    override fun getItemCount(): Int {
        return chargingPoints.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChargingPointViewHolder(
            adapter = this,
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.charging_point_list_item, parent, false)
        )

    /**
     * Any other holder type fails this cast with a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChargingPointViewHolder).bind(position)
    }
}
