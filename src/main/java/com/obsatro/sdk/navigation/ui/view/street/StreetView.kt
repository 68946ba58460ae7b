/*
 * A one-line label for the current street name, inflated directly into this frame. setStreetText
 * sets the text and removes the label from layout when the name is empty, so no blank gap is left.
 */
package com.obsatro.sdk.navigation.ui.view.street

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.obsatro.sdk.navigation.ui.R
import com.obsatro.sdk.navigation.ui.internal.StreetViewBinding

class StreetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: StreetViewBinding
    /**
     * Set to true once inflation ends; setStreetText shows the label only while this is true.
     */
    private var visible = false

    init {
        LayoutInflater.from(context).inflate(R.layout.tomtom_navigation_street_layout, this)
        val streetTextView = ViewBindings.findChildViewById<TextView>(this, R.id.navui_current_street_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    resources.getResourceName(R.id.navui_current_street_text)
            )
        binding = StreetViewBinding(this, streetTextView)
        visible = true
    }

    fun setStreetText(streetText: String) {
        binding.navuiCurrentStreetText.text = streetText
        // For example, an empty string gives GONE, while any non-empty name gives VISIBLE.
        binding.navuiCurrentStreetText.visibility =
            if (streetText.isNotEmpty() && visible) VISIBLE else GONE
    }
}
