// Stand-in for a missing part of the SDK: com.obsatro.sdk.navigation.ui.view.NavigationView, what
// NavigationFragment shows over the map (layout tomtom_navigation_view).
package com.obsatro.sdk.navigation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.common.measures.ContextUnitAbbreviationProvider
import com.obsatro.sdk.common.measures.DistanceFormatter
import com.obsatro.sdk.common.measures.UnitSystem
import com.obsatro.sdk.navigation.ui.R
import com.obsatro.sdk.navigation.ui.view.speed.SpeedView
import com.obsatro.sdk.navigation.ui.view.street.StreetView
import kotlin.math.roundToInt

/**
 * The guidance over the map: the next instruction with the distance to it (shown once there is
 * one), the current speed with the speed limit, and the street driven on. Distances and speeds
 * are given in [unitSystem].
 */
public class NavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    internal var unitSystem: UnitSystem = UnitSystem.Metric
    private val distanceFormatter = DistanceFormatter(ContextUnitAbbreviationProvider(context))
    private val speedView: SpeedView
    private val streetView: StreetView
    private val instructionText: TextView
    private val instructionDistanceText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.tomtom_navigation_view, this)
        speedView = requireViewById(R.id.navui_speed_view)
        streetView = requireViewById(R.id.navui_street_view)
        instructionText = requireViewById(R.id.navui_next_instruction_text)
        instructionDistanceText = requireViewById(R.id.navui_next_instruction_distance_text)
        clearGuidance()
    }

    public fun showSpeedView(): Unit = speedView.setVisible(true)

    public fun hideSpeedView(): Unit = speedView.setVisible(false)

    /** Shows the next instruction, by the road it leads onto, and the distance to it. */
    internal fun showNextInstruction(road: String, distance: Distance) {
        (instructionText.parent as View).visibility = VISIBLE
        instructionText.text = road
        instructionDistanceText.text = distanceFormatter.format(distance, unitSystem).toString()
    }

    /** Shows [speed], and [speedLimit] on its sign (blank without one). */
    internal fun showSpeed(speed: Speed, speedLimit: Speed?) {
        speedView.setSpeedBubbleBackground(unitSystem)
        val metric = unitSystem == UnitSystem.Metric
        fun Speed.shown() = (if (metric) inKilometersPerHour() else inMilesPerHour()).roundToInt().toString()
        speedView.requireViewById<TextView>(R.id.navui_current_speed_text).text = speed.shown()
        speedView.requireViewById<TextView>(R.id.navui_current_speed_limit_text).text = speedLimit?.shown().orEmpty()
        speedView.requireViewById<TextView>(R.id.navui_current_speed_units_text).setText(
            if (metric) R.string.tomtom_navigation_speed_unit_kmh else R.string.tomtom_navigation_speed_unit_mph,
        )
    }

    internal fun showStreet(street: String): Unit = streetView.setStreetText(street)

    /** Hides the instruction and the street, as when no navigation runs. */
    internal fun clearGuidance() {
        (instructionText.parent as View).visibility = GONE
        streetView.setStreetText("")
    }
}
