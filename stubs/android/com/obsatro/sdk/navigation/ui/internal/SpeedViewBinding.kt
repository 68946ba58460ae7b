// Stand-in for a missing part of the SDK: com.obsatro.sdk.navigation.ui.internal.SpeedViewBinding, the binding
// of layout tomtom_navigation_speed_layout, and applyUnitSystemBackground, the speed limit sign of a unit system.
package com.obsatro.sdk.navigation.ui.internal

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.obsatro.sdk.common.measures.UnitSystem
import com.obsatro.sdk.navigation.ui.R

internal class SpeedViewBinding(
    private val rootView: ConstraintLayout,
    val navuiCurrentSpeedLimitText: TextView,
    val navuiCurrentSpeedText: TextView,
    val navuiCurrentSpeedUnitsText: TextView,
    val navuiSpeedIcon: ImageView,
    val navuiSpeedLayout: ConstraintLayout,
) : ViewBinding {
    override fun getRoot() = rootView
}

/**
 * Shows the speed limit on the sign of [unitSystem]'s roads, drawn behind the limit in
 * [speedIcon]: a white board in the US, a red ring elsewhere. The [speedLayout] keeps its own
 * background.
 */
@Suppress("UNUSED_PARAMETER")
internal fun applyUnitSystemBackground(speedLayout: View, speedIcon: ImageView, unitSystem: UnitSystem) {
    speedIcon.setImageResource(
        if (unitSystem == UnitSystem.US) R.drawable.tomtom_navigation_speed_limit_sign_us else R.drawable.tomtom_navigation_speed_limit_sign,
    )
}
