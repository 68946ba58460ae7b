/*
 * Binds one charging point row: its EVSE id, an optional physical reference, a localized and
 * colored status, and a collapsible list of connectors. The row data and the per-row expanded
 * flags live in the owning ChargingPointsAdapter, which this holder reads by position. Because of
 * that, the expansion state survives view recycling, and the views here only mirror it. The
 * connector toggle writes the flag back to the adapter and updates the views at once, without
 * waiting for a rebind.
 */
package com.obsatro.sdk.search.ui.internal

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsatro.sdk.location.poi.ev.ChargingPoint
import com.obsatro.sdk.location.poi.ev.Status
import com.obsatro.sdk.search.ui.R

class ChargingPointViewHolder(
    private val adapter: ChargingPointsAdapter,
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val evseIdTextView: TextView = itemView.findViewById(R.id.evseIdTextView)
    private val physicalReferenceTextView: TextView =
        itemView.findViewById(R.id.physicalReferenceTextView)

    private val physicalReferenceLayout: LinearLayout =
        itemView.findViewById(R.id.physicalReferenceLinearLayout)

    private val evStatusTextView: TextView = itemView.findViewById(R.id.evStatusTextView)

    private val connectorDetailsLayout: LinearLayout =
        itemView.findViewById(R.id.connectorDetailsLinearLayout)

    private val connectorRecyclerView: RecyclerView =
        itemView.findViewById(R.id.connectorRecyclerView)

    private val connectorsTextView: TextView = itemView.findViewById(R.id.connectorsTextView)
    private val connectorsToggleButton: ImageButton =
        itemView.findViewById(R.id.connectorsImageButton)

    /**
     * Rows start collapsed, and bind then overwrites these views from the adapter's flag for the
     * bound position.
     */
    init {
        connectorsToggleButton.setImageResource(R.drawable.visibility_off)
        connectorRecyclerView.visibility = View.GONE
    }

    /**
     * Reads the point at position from the adapter's list, so position must be below that list's
     * size.
     */
    fun bind(position: Int) {
        val context: Context = itemView.context
        val chargingPoint = adapter.chargingPoints[position]

        evseIdTextView.text = chargingPoint.evseId

        chargingPoint.physicalReference.let {
            // The reference row is hidden when the reference is null, while an empty string still
            // shows it.
            physicalReferenceLayout.visibility = it?.let { View.VISIBLE } ?: View.GONE
        }
        physicalReferenceTextView.text = chargingPoint.physicalReference

        // Statuses not listed here fall to null, and the code below then picks the unknown text
        // and color for them.
        val stringId = when (chargingPoint.status) {
            Status.Available -> R.string.ev_status_available
            Status.Occupied -> R.string.ev_status_occupied
            Status.OutOfService -> R.string.ev_status_out_of_service
            Status.Reserved -> R.string.ev_status_reserved
            else -> null
        }
        // Only Available gets its own color; Occupied, OutOfService and Reserved all share the
        // occupied color.
        val colorId = when (chargingPoint.status) {
            Status.Available -> R.color.ev_status_available
            Status.Occupied -> R.color.ev_status_occupied
            Status.OutOfService -> R.color.ev_status_occupied
            Status.Reserved -> R.color.ev_status_occupied
            else -> null
        }
        evStatusTextView.text = stringId?.let { context.getString(it) }
            ?: context.getString(R.string.ev_access_type_unknown)
        evStatusTextView.setTextColor(
            colorId?.let { context.getColor(it) }
                ?: context.getColor(R.color.ev_status_unknown)
        )

        bindConnectors(chargingPoint, position)
    }

    private fun bindConnectors(chargingPoint: ChargingPoint, position: Int) {
        connectorDetailsLayout.visibility =
            if (chargingPoint.connectors.isNotEmpty()) View.VISIBLE else View.GONE

        connectorsTextView.text =
            itemView.context.getString(R.string.ev_search_connectors, chargingPoint.connectors.size)
        // The listener captures the position given to this bind, so a toggle flips the flag at
        // that index.
        connectorsToggleButton.setOnClickListener { onConnectorsToggle(position) }
        val expanded = adapter.expandedStates[position]
        connectorsToggleButton.setImageResource(
            if (expanded) R.drawable.visibility_on else R.drawable.visibility_off
        )
        connectorRecyclerView.visibility = if (expanded) View.VISIBLE else View.GONE

        // A fresh connectors adapter is made on every bind, and it shares the row adapter's view
        // model.
        connectorRecyclerView.adapter =
            ConnectorsAdapter(chargingPoint.connectors, adapter.viewModel)

        val layoutParams = connectorRecyclerView.layoutParams

        // Sizes the connector list to 0.67 × 0.9 of the screen width that the view model reports.
        // For example, a width of 1080 gives 723.6, then 651.24, which is truncated to 651.
        val width = adapter.viewModel.getScreenSize(itemView.context).first * 0.67
        layoutParams.width = (width * 0.9f).toInt()
        connectorRecyclerView.layoutParams = layoutParams
    }

    private fun onConnectorsToggle(position: Int) {
        // The shared flag is flipped first, so that the branch below and any later bind of this
        // row agree on the new state.
        adapter.expandedStates[position] = !adapter.expandedStates[position]

        if (adapter.expandedStates[position]) {
            connectorsToggleButton.setImageResource(R.drawable.visibility_on)
            connectorRecyclerView.visibility = View.VISIBLE
        } else {
            connectorsToggleButton.setImageResource(R.drawable.visibility_off)
            connectorRecyclerView.visibility = View.GONE
        }
    }
}
