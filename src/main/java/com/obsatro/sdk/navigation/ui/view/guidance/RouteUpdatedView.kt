/*
 * A teal panel that inflates its route-updated layout into itself, centers that content, and hides
 * itself through an OverlayAnimator when tapped.
 */
package com.obsatro.sdk.navigation.ui.view.guidance

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obsatro.sdk.navigation.ui.R
import com.obsatro.sdk.navigation.ui.internal.OverlayAnimator

class RouteUpdatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val panelController = OverlayAnimator(this)

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.tomtom_navigation_route_updated_panel_layout, this)

        gravity = Gravity.CENTER
        setBackgroundColor(ContextCompat.getColor(context, R.color.tomtom_navigation_teal))
        // A tap anywhere on the panel hides it; panelController is declared above init, so it
        // already exists when this listener is set.
        setOnClickListener { panelController.hide() }
    }
}
