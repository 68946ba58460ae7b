/*
 * Binds one electric-vehicle charging search result to a row that has a summary card and several
 * collapsible detail sections. bind is the entry point: it reads the result at the given position
 * from the view model's latest response, fills text and visibility for each section, and sets
 * click listeners that toggle sections or report the selection to the view model's listener.
 * Expanded or collapsed state for the charging-station and opening-hours sections lives in two
 * position-indexed lists, so a recycled holder shows each position's own state. The details toggle
 * uses one flag for the whole holder. Nested lists get new adapters on every bind.
 */
package com.obsatro.sdk.search.ui.internal

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.obsatro.sdk.common.measures.FormattedDistance
import com.obsatro.sdk.location.poi.ev.AccessType
import com.obsatro.sdk.location.poi.ev.Status
import com.obsatro.sdk.search.model.result.EvSearchResult
import com.obsatro.sdk.search.ui.R
import com.obsatro.sdk.search.ui.model.PlaceDetails
import java.util.Locale

/**
 * Takes the view model as a constructor argument so that bind, the adapters and the click
 * listeners all read the same response, location and listener.
 */
internal class EvSearchResultViewHolder(
    itemView: View,
    val viewModel: EvSearchViewModel,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * The current response's results, read on each access, so a holder built for an earlier
     * search binds the results of the latest one.
     */
    private val results: List<EvSearchResult>
        get() = viewModel.evSearchResponse.value?.results ?: emptyList()
    /**
     * One flag per result, indexed by position, all starting collapsed to match the icons set in
     * init; bind adds collapsed flags when a later response holds more results.
     */
    private val chargingStationsExpanded = results.map { false }.toMutableList()
    /**
     * Always grown together with chargingStationsExpanded, so both lists keep the same length and
     * can be indexed by the same position.
     */
    private val openingHoursExpanded = results.map { false }.toMutableList()
    /**
     * One flag for the whole holder rather than one per position, and bind never resets it, so the
     * details section keeps whatever state the last click left, even when the holder is rebound to
     * a different result.
     */
    private var detailsExpanded: Boolean = false
    /**
     * The summary card; bind sets its height and finds its icon, name, address and distance views
     * through this layout.
     */
    private val searchLayout: LinearLayout =
        itemView.findViewById(R.id.searchLayout)
    private val availableChargersTextView: TextView =
        itemView.findViewById(R.id.availableChargersTextView)
    private val evDetailsImageButton: ImageButton =
        itemView.findViewById(R.id.evDetailsImageButton)
    private val showEvDetailsFrameLayout: FrameLayout =
        itemView.findViewById(R.id.showEvDetailsFrameLayout)
    private val evDetailsLinearLayout: LinearLayout =
        itemView.findViewById(R.id.evDetailsLinearLayout)
    private val evDetailsTextView: TextView = itemView.findViewById(R.id.evDetailsTextView)
    private val chargingStationsRecyclerView: RecyclerView =
        itemView.findViewById(R.id.chargingStationsRecyclerView)
    private val chargingStationsImageButton: ImageButton =
        itemView.findViewById(R.id.chargingStationsImageButton)
    private val chargingStationsTextView: TextView =
        itemView.findViewById(R.id.chargingStationsTextView)
    private val phoneTextView: TextView = itemView.findViewById(R.id.phoneTextView)
    private val phoneLayout: LinearLayout = itemView.findViewById(R.id.phoneLayout)
    private val emailTextView: TextView = itemView.findViewById(R.id.emailTextView)
    private val emailLayout: LinearLayout = itemView.findViewById(R.id.emailLayout)
    private val openingHoursTextView: TextView =
        itemView.findViewById(R.id.openingHoursTextView)
    private val openingHoursRecyclerView: RecyclerView =
        itemView.findViewById(R.id.openingHoursRecyclerView)
    private val openingHoursLayout: LinearLayout =
        itemView.findViewById(R.id.openingHoursLayout)
    private val openingHoursModeLayout: LinearLayout =
        itemView.findViewById(R.id.openingHoursModeLayout)
    private val openingHoursModeTextView: TextView =
        itemView.findViewById(R.id.openingHoursModeTextView)
    private val openingHoursImageButton: ImageButton =
        itemView.findViewById(R.id.openingHoursImageButton)
    private val timezoneTextView: TextView = itemView.findViewById(R.id.timezoneTextView)
    private val timeZoneLayout: LinearLayout = itemView.findViewById(R.id.timeZoneLayout)
    private val addressDetailsLinearLayout: LinearLayout =
        itemView.findViewById(R.id.addressDetailsLinearLayout)
    private val addressTextView: TextView = itemView.findViewById(R.id.addressTextView)
    private val chargePointOperatorsRecyclerView: RecyclerView =
        itemView.findViewById(R.id.chargePointOperatorsRecyclerView)
    private val chargePointOperatorsLinearLayout: LinearLayout =
        itemView.findViewById(R.id.chargePointOperatorsLinearLayout)
    private val chargePointOperatorsTextView: TextView =
        itemView.findViewById(R.id.chargePointOperatorsTextView)
    private val eMobilityServiceProvidersRecyclerView: RecyclerView =
        itemView.findViewById(R.id.eMobilityServiceProvidersRecyclerView)
    private val eMobilityServiceProvidersLinearLayout: LinearLayout =
        itemView.findViewById(R.id.eMobilityServiceProvidersLinearLayout)
    private val eMobilityServiceProvidersTextView: TextView =
        itemView.findViewById(R.id.eMobilityServiceProvidersTextView)
    private val nameTextView: TextView =
        itemView.findViewById(R.id.nameTextView)
    private val nameLinearLayout: LinearLayout = itemView.findViewById(R.id.nameLinearLayout)
    private val evPoiIdTextView: TextView = itemView.findViewById(R.id.evPoiIdTextView)
    private val positionTextView: TextView = itemView.findViewById(R.id.positionTextView)
    private val accessTypeTextView: TextView = itemView.findViewById(R.id.accessTypeTextView)

    /**
     * Starts every section collapsed, which matches the all-false flags. bindChargingStations and
     * bindOpeningHours then reapply each position's own state on every bind.
     */
    init {
        chargingStationsRecyclerView.visibility = View.GONE
        chargingStationsImageButton.setImageResource(R.drawable.visibility_off)

        openingHoursRecyclerView.visibility = View.GONE
        openingHoursImageButton.setImageResource(R.drawable.visibility_off)

        evDetailsLinearLayout.visibility = View.GONE
        evDetailsImageButton.setImageResource(R.drawable.expand_less)
        evDetailsTextView.text = itemView.context.getString(R.string.show_ev_details)
    }

    fun bind(position: Int) {
        val evSearchResult = results[position]
        // Appends false flags when a newer response holds more results than the lists cover; if
        // the lists are already long enough, the count is zero or negative and repeat does
        // nothing. Example: lists of 5 and 8 results gives 3 new flags in each list.
        repeat(results.size - openingHoursExpanded.size) {
            chargingStationsExpanded += false
            openingHoursExpanded += false
        }
        evPoiIdTextView.text = evSearchResult.id.id
        // Text becomes null, so the view shows nothing, when either the place or its coordinate is
        // missing.
        positionTextView.text = evSearchResult.place?.coordinate?.toPlainString(",")
        // Takes only the first name; a null or empty names list gives null, and the name row is
        // then hidden.
        val name = evSearchResult.names?.let { names ->
            if (names.isNotEmpty()) names.first() else null
        }
        nameTextView.text = name
        nameLinearLayout.visibility = if (name != null) View.VISIBLE else View.GONE

        bindChargingStations(evSearchResult, position)

        val phones = evSearchResult.phones
        if (phones.isNotEmpty()) {
            phoneLayout.visibility = View.VISIBLE
            phoneTextView.text = phones.first()
        } else {
            phoneLayout.visibility = View.GONE
        }

        val emails = evSearchResult.emails
        // emails may be null while phones is not, hence the null-or-empty check here and the plain
        // emptiness check above.
        if (!emails.isNullOrEmpty()) {
            emailLayout.visibility = View.VISIBLE
            emailTextView.text = evSearchResult.emails?.first()
        } else {
            emailLayout.visibility = View.GONE
        }

        bindOpeningHours(evSearchResult, position)
        // The layout follows only whether timeZone is present, while the inner text view also
        // depends on toZoneId giving a non-null value.
        timeZoneLayout.visibility = if (evSearchResult.timeZone != null) View.VISIBLE
        else View.GONE
        // let is called without a safe call, so the block runs even when timeZone is null; in that
        // case it takes the else branch and hides the text view.
        evSearchResult.timeZone?.toZoneId().let {
            if (it != null) {
                timezoneTextView.text = evSearchResult.timeZone?.toZoneId()?.id
                timezoneTextView.visibility = View.VISIBLE
            } else {
                timezoneTextView.visibility = View.GONE
            }
        }

        val accessTypePublic = AccessType.Public
        val accessTypePrivate = AccessType.Private
        val accessTypeCompany = AccessType.Company
        val accessTypeRestricted = AccessType.Restricted
        // Compared with equals against the four known constants; a null access type or any other
        // value falls through to the unknown string.
        accessTypeTextView.text = when {
            evSearchResult.accessType == accessTypePublic ->
                itemView.context.getString(R.string.ev_access_type_public)

            evSearchResult.accessType == accessTypePrivate ->
                itemView.context.getString(R.string.ev_access_type_private)

            evSearchResult.accessType == accessTypeCompany ->
                itemView.context.getString(R.string.ev_access_type_company)

            evSearchResult.accessType == accessTypeRestricted ->
                itemView.context.getString(R.string.ev_access_type_restricted)

            else -> itemView.context.getString(R.string.ev_access_type_unknown)
        }

        // Sets the listeners again on every bind, replacing those from the previous binding of
        // this holder.
        setExpandListeners()

        addressTextView.text = evSearchResult.place?.address?.freeformAddress
        // The address details are always hidden after a bind, even though the address text was
        // just set.
        addressDetailsLinearLayout.visibility = View.GONE

        // Operators without a brand name are dropped, so the section header counts only named
        // operators. Example: 3 operators, one without a brand name, gives a header count of 2.
        val chargePointOperators = evSearchResult.chargePointOperators
            .mapNotNull { it.brand?.name }
        chargePointOperatorsLinearLayout.visibility =
            if (chargePointOperators.isNotEmpty()) View.VISIBLE else View.GONE
        chargePointOperatorsRecyclerView.adapter = OptionsAdapter(chargePointOperators)
        chargePointOperatorsTextView.text =
            itemView.context.getString(
                R.string.ev_charge_point_operators,
                chargePointOperators.size,
            )

        // Unlike operators, visibility and the header count use the full provider list, so
        // providers without a brand name are counted but not listed.
        eMobilityServiceProvidersLinearLayout.visibility =
            if (evSearchResult.eMobilityServiceProviders.isNotEmpty()) View.VISIBLE else View.GONE
        val eMobilityServiceProviders = evSearchResult.eMobilityServiceProviders
            .mapNotNull { it.brand?.name }
        eMobilityServiceProvidersRecyclerView.adapter = OptionsAdapter(eMobilityServiceProviders)
        eMobilityServiceProvidersTextView.text =
            itemView.context.getString(
                R.string.ev_emobility_service_providers,
                evSearchResult.eMobilityServiceProviders.size,
            )

        // Distance from the view model's location to the result's coordinate, formatted in
        // kilometres with one decimal place using the device locale. Example: 12.345 km becomes
        // 12.3, or 12,3 in locales that use a decimal comma.
        val distance = FormattedDistance(
            String.format(
                Locale.getDefault(),
                "%.1f",
                evSearchResult.place?.coordinate?.distanceTo(viewModel.location)?.inKilometers(),
            ),
            "km",
        )

        // 75dp converted to pixels
        val desiredHeightPx =
            (75 * itemView.resources.displayMetrics.density + 0.5f).toInt()
        // Fixes the card height in pixels. Example: 75 multiplied by a density of 2.75 is 206.25;
        // adding 0.5 gives 206.75, which truncates to 206 px, so the 0.5 makes the conversion
        // round to nearest.
        val layoutParams = searchLayout.layoutParams
        layoutParams.height = desiredHeightPx
        searchLayout.layoutParams = layoutParams

        // Depth-first search of the card; the first image view found gets the station icon and a
        // black tint.
        val imageView = findImageView(searchLayout)
        imageView?.apply {
            setImageResource(R.drawable.ev_station)
            ImageViewCompat.setImageTintList(
                this,
                ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.context, R.color.black),
                ),
            )
        }

        // The same entry as evSearchResult, because both read the same results list at the same
        // position.
        val resultItem = results[position]
        val primaryAddress = searchLayout.findViewById<TextView>(R.id.primary_address_tv)
        val secondaryAddress = searchLayout.findViewById<TextView>(R.id.secondary_address_tv)
        val distanceTextView = searchLayout.findViewById<TextView>(R.id.distance_tv)

        val resultName = resultItem.names?.let { names ->
            if (names.isNotEmpty()) names.first() else null
        }
        // Falls back to a fixed label when there is no first name; the same fallback is used for
        // the name in setItemClickListener.
        primaryAddress.text = resultName ?: "Unknown name"
        secondaryAddress.text = resultItem.place?.address?.freeformAddress
        secondaryAddress.setSingleLine(false)
        distanceTextView.text = distance.toString()

        // Counts charging points across all stations of this result, and counts as available only
        // those whose status is Available. Example: two stations with 3 and 1 points, two of them
        // Available, gives available = 2 and totalChargers = 4.
        val resultAvailableChargers = results
        var available = 0
        var totalChargers = 0
        for (chargingStation in resultAvailableChargers[position].chargingStations) {
            for (chargingPlug in chargingStation.chargingPoints) {
                if (chargingPlug.status == Status.Available) available++
                totalChargers++
            }
        }

        val staticText = itemView.context.getString(R.string.ev_available_chargers_text)
        val fullText = itemView.context.getString(
            R.string.ev_available_chargers,
            available,
            totalChargers,
        )
        // The coloured, bold span runs from the last index of the static label text to the end of
        // the formatted string. Example: a 10-character label gives start 9, and the span covers
        // everything from index 9 onward.
        val start = staticText.lastIndex
        val end = fullText.length

        // Colour depends only on whether at least one point is Available, not on the ratio of
        // available points to the total.
        val colorRes = if (available > 0) {
            R.color.ev_status_available
        } else {
            R.color.ev_status_occupied
        }
        val color = ContextCompat.getColor(itemView.context, colorRes)
        val colorSpan = ForegroundColorSpan(color)

        val spannable = SpannableString(fullText).apply {
            setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        availableChargersTextView.text = spannable
        // Set last so that the listener captures the distance computed above for this binding.
        setItemClickListener(evSearchResult, distance)
    }

    /**
     * Shows the section only when opening hours exist, and keeps its expanded state in
     * openingHoursExpanded under the given position.
     */
    private fun bindOpeningHours(evSearchResult: EvSearchResult, position: Int) {
        openingHoursLayout.visibility =
            if (evSearchResult.openingHours != null) View.VISIBLE else View.GONE
        openingHoursModeTextView.visibility =
            if (evSearchResult.openingHours != null) View.VISIBLE else View.GONE

        // The adapter is replaced only when hours exist; otherwise the previous adapter stays, but
        // the section is hidden.
        if (evSearchResult.openingHours != null) {
            openingHoursModeTextView.text = evSearchResult.openingHours?.mode?.toString()
            openingHoursRecyclerView.adapter =
                OpeningHoursAdapter(
                    evSearchResult.openingHours!!,
                    viewModel,
                )
        }

        // The mode layout is always hidden after a bind, whatever visibility the mode text view
        // received above.
        openingHoursModeLayout.visibility = View.GONE
        // The click closure captures position, so it toggles that position's flag and changes the
        // icon and the list view together.
        openingHoursImageButton.setOnClickListener {
            openingHoursExpanded[position] = !openingHoursExpanded[position]
            if (openingHoursExpanded[position]) {
                openingHoursImageButton.setImageResource(R.drawable.visibility_on)
                openingHoursRecyclerView.visibility = View.VISIBLE
            } else {
                openingHoursImageButton.setImageResource(R.drawable.visibility_off)
                openingHoursRecyclerView.visibility = View.GONE
            }
        }
        // Reapplies the stored flag so that a recycled holder shows this position's state rather
        // than the one left from its previous binding.
        openingHoursImageButton.setImageResource(
            if (openingHoursExpanded[position]) R.drawable.visibility_on else R.drawable.visibility_off
        )
        openingHoursRecyclerView.visibility = if (openingHoursExpanded[position]) View.VISIBLE else View.GONE

        // The header count is the number of ranges, or 0 when opening hours or their ranges are
        // null.
        openingHoursTextView.text = itemView.context.getString(
            R.string.ev_search_opening_hours,
            evSearchResult.openingHours?.ranges?.size ?: 0,
        )
    }

    /**
     * Builds PlaceDetails only when the row is clicked, and passes it to the view model's listener
     * only if that listener is non-null.
     */
    private fun setItemClickListener(
        evSearchResult: EvSearchResult,
        distance: FormattedDistance,
    ) {
        itemView.setOnClickListener {
            viewModel.listener?.onSearchResultClick(
                PlaceDetails(
                    name =
                        if (evSearchResult.names?.let { names ->
                                names.isNotEmpty()
                            } == true
                        ) {
                            // The double-bang is reached only when names is non-null and
                            // non-empty, as the condition above guarantees.
                            evSearchResult.names!!.first()
                        } else {
                            "Unknown name"
                        },
                    streetName = evSearchResult.place?.address?.streetName ?: "",
                    freeformAddress = evSearchResult.place?.address?.freeformAddress ?: "",
                    municipality = evSearchResult.place?.address?.municipality ?: "",
                    countrySubdivisionName = evSearchResult.place?.address?.countrySecondarySubdivision ?: "",
                    countrySubdivision = evSearchResult.place?.address?.countrySubdivision ?: "",
                    country = evSearchResult.place?.address?.country ?: "",
                    distance = distance,
                    coordinates =
                        evSearchResult.place?.coordinate
                            ?: viewModel.location,
                    entryPoints = evSearchResult.place?.entryPoints ?: listOf(),
                ),
            )
        }
    }

    /**
     * The icon shows expand_more when expanded and expand_less when collapsed, matching the
     * initial state set in init.
     */
    private fun setExpandListeners() {
        evDetailsImageButton.setOnClickListener {
            detailsExpanded = !detailsExpanded
            evDetailsLinearLayout.visibility = if (detailsExpanded) View.VISIBLE else View.GONE
            evDetailsImageButton.setImageResource(
                when (detailsExpanded) {
                    true -> R.drawable.expand_more
                    false -> R.drawable.expand_less
                },
            )
            evDetailsTextView.text =
                when (detailsExpanded) {
                    true -> itemView.context.getString(R.string.hide_ev_details)
                    false -> itemView.context.getString(R.string.show_ev_details)
                }
        }

        // Forwards clicks to the button, so both views share the one toggle path and stay in sync.
        showEvDetailsFrameLayout.setOnClickListener {
            evDetailsImageButton.performClick()
        }
    }

    /**
     * Same toggle pattern as bindOpeningHours, using chargingStationsExpanded; the adapter
     * receives the view model and position rather than the station list.
     */
    private fun bindChargingStations(
        evSearchResult: EvSearchResult,
        position: Int,
    ) {
        // The closure captures position, so a click toggles only the flag for the position this
        // holder was bound to.
        chargingStationsImageButton.setOnClickListener {
            chargingStationsExpanded[position] = !chargingStationsExpanded[position]
            if (chargingStationsExpanded[position]) {
                chargingStationsRecyclerView.visibility = View.VISIBLE
                chargingStationsImageButton.setImageResource(R.drawable.visibility_on)
            } else {
                chargingStationsRecyclerView.visibility = View.GONE
                chargingStationsImageButton.setImageResource(R.drawable.visibility_off)
            }
        }
        // Reapplies the stored flag on every bind so the icon and the list match this position's
        // state.
        chargingStationsImageButton.setImageResource(
            if (chargingStationsExpanded[position]) R.drawable.visibility_on else R.drawable.visibility_off
        )
        chargingStationsRecyclerView.visibility =
            if (chargingStationsExpanded[position]) View.VISIBLE else View.GONE

        chargingStationsRecyclerView.adapter =
            ChargingStationAdapter(viewModel, position)
        chargingStationsTextView.text =
            itemView.context.getString(
                R.string.ev_search_charging_stations,
                evSearchResult.chargingStations.size,
            )
    }

    /**
     * Returns the view itself if it is an image view; otherwise searches children in index order,
     * depth first, and returns the first match. Returns null when no image view exists.
     */
    private fun findImageView(view: View): ImageView? {
        if (view is ImageView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val result = findImageView(child)
                if (result != null) return result
            }
        }
        return null
    }
}
