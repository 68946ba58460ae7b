/*
 * Lists each time range of an OpeningHours value as a row showing its start and its inclusive end.
 * Both are formatted as year, month, day and 24-hour time in the device's default locale.
 */
package com.obsatro.sdk.search.ui.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsatro.sdk.location.poi.time.OpeningHours
import com.obsatro.sdk.search.ui.R
import java.text.SimpleDateFormat
import java.util.Locale

class OpeningHoursAdapter(
    private val openingHours: OpeningHours,
    @Suppress("UnusedPrivateMember")
    private val viewModel: EvSearchViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return openingHours.ranges.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TimeRangeViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(R.layout.opening_hours_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val timeRangeHolder = holder as TimeRangeViewHolder
        // Position indexes openingHours.ranges directly, so the row count equals the number of
        // ranges.
        val range = openingHours.ranges[position]
        // A new formatter is built for each field on every bind, and the default locale is read at
        // bind time.
        timeRangeHolder.startTimeView.text =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(range.start)
        timeRangeHolder.endTimeView.text =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(range.endInclusive)
    }
}
