/*
 * Holds one time-range row: its start and end time text views, looked up once at construction, and
 * the OpeningHoursAdapter it was created with.
 */
package com.obsatro.sdk.search.ui.internal

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsatro.sdk.search.ui.R

internal class TimeRangeViewHolder(
    val adapter: OpeningHoursAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val startTimeView: TextView = itemView.findViewById(R.id.startTime)
    val endTimeView: TextView = itemView.findViewById(R.id.endTime)
}
