/*
 * A speed bubble that shows the current speed, a speed limit text and an icon whose background
 * depends on the unit system, and that can be shown or hidden with an animation. The constructor
 * inflates the layout, checks that each required child exists and packs them into a binding that
 * every other method uses. The last unit system given to setSpeedBubbleBackground is kept, so
 * onConfigurationChanged can apply that background again after it recolors the text from the
 * current theme. setVisible changes the animation and the clickability together, so a hidden
 * bubble ignores taps.
 */
package com.obsatro.sdk.navigation.ui.view.speed

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.obsatro.sdk.common.android.ui.animation.AnimatorConfiguration
import com.obsatro.sdk.common.android.ui.animation.CollapseAndHideAnimationProvider
import com.obsatro.sdk.common.android.ui.animation.VisibilityAnimator
import com.obsatro.sdk.common.measures.UnitSystem
import com.obsatro.sdk.navigation.ui.R
import com.obsatro.sdk.navigation.ui.internal.SpeedViewBinding
import com.obsatro.sdk.navigation.ui.internal.applyUnitSystemBackground
import kotlin.time.Duration

class SpeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttributes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttributes) {
    private val binding: SpeedViewBinding
    /**
     * Stays null until setSpeedBubbleBackground is first called; while it is null, a configuration
     * change recolors the text but does not apply a background.
     */
    private var unitSystem: UnitSystem? = null

    /**
     * A collapse-and-hide animation on this whole layout, with no start delay, so setVisible
     * starts animating at once.
     */
    private val visibilityAnimator = VisibilityAnimator(
        animationProvider = CollapseAndHideAnimationProvider(
            viewGroup = this,
            animatorConfiguration = AnimatorConfiguration(startDelay = Duration.ZERO)
        )
    )

    /**
     * Starts true because the bubble is shown after inflation; setVisible compares against it to
     * ignore repeated calls.
     */
    private var visible = true

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.tomtom_navigation_speed_layout, this, false)
        addView(view)

        // Look up the required child views; the first missing one is reported.
        val speedLimitText = ViewBindings.findChildViewById<TextView>(view, R.id.navui_current_speed_limit_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.navui_current_speed_limit_text)
            )
        val speedText = ViewBindings.findChildViewById<TextView>(view, R.id.navui_current_speed_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.navui_current_speed_text)
            )
        val speedUnitsText = ViewBindings.findChildViewById<TextView>(view, R.id.navui_current_speed_units_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.navui_current_speed_units_text)
            )
        val speedIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.navui_speed_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.navui_speed_icon)
            )
        val root = view as ConstraintLayout
        // The inflated root fills two slots of the binding: the binding's root and a second slot
        // for the same ConstraintLayout.
        binding = SpeedViewBinding(root, speedLimitText, speedText, speedUnitsText, speedIcon, root)
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        super.onConfigurationChanged(configuration)
        // The color is read again with the current theme, so a theme change recolors the speed and
        // unit texts; the speed limit text is left as it is here.
        val textColor =
            ResourcesCompat.getColor(resources, R.color.tomtom_navigation_text, context.theme)
        binding.navuiCurrentSpeedUnitsText.setTextColor(textColor)
        binding.navuiCurrentSpeedText.setTextColor(textColor)
        unitSystem?.let { unitSystem ->
            applyUnitSystemBackground(binding.navuiSpeedLayout, binding.navuiSpeedIcon, unitSystem)
        }
    }

    fun setCurrentSpeedClickListener(listener: View.OnClickListener) {
        binding.navuiCurrentSpeedText.setOnClickListener(listener)
    }

    fun setSpeedBubbleBackground(unit: UnitSystem) {
        // Skips the background work when the same unit is passed again; for example, a second call
        // with the same unit does nothing.
        if (unitSystem == null || unitSystem != unit) {
            unitSystem = unit
            applyUnitSystemBackground(
                binding.navuiSpeedLayout,
                binding.navuiSpeedIcon,
                unit
            )
        }
    }

    fun setSpeedLimitClickListener(listener: View.OnClickListener) {
        binding.navuiSpeedIcon.setOnClickListener(listener)
    }

    fun setVisible(value: Boolean) {
        // A call that matches the current state returns at once, so a running animation is not
        // restarted.
        if (value == visible) return
        visible = value
        if (value) {
            visibilityAnimator.startShowAnimation()
            // Clickability is restored on the container and on both tappable children, the same
            // views the hide branch turns off.
            isClickable = true
            binding.navuiSpeedIcon.isClickable = true
            binding.navuiCurrentSpeedText.isClickable = true
        } else {
            visibilityAnimator.startHideAnimation()
            binding.navuiSpeedIcon.isClickable = false
            binding.navuiCurrentSpeedText.isClickable = false
            isClickable = false
        }
    }

    companion object {
        @JvmField
        val DEFAULT_UNITS: Int = 0
    }
}
