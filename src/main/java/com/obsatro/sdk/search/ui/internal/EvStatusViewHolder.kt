/*
 * Looks up the status radio group from the row once, at construction, so later code need not
 * search for it again.
 */
package com.obsatro.sdk.search.ui.internal

import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsatro.sdk.search.ui.R

internal class EvStatusViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val evStatusRadioGroup: RadioGroup = itemView.findViewById(R.id.evStatusRadioGroup)
}
