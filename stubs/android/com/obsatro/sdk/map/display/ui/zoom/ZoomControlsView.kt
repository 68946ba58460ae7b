// Stand-in for a missing part of the SDK: the zoom in and out buttons over the map.
package com.obsatro.sdk.map.display.ui.zoom

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout

class ZoomControlsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val zoomInButton = Button(context).apply { text = "+" }
    val zoomOutButton = Button(context).apply { text = "\u2212" }

    /** Whether the controls are shown. */
    var visible: Boolean
        get() = visibility == VISIBLE
        set(value) {
            visibility = if (value) VISIBLE else GONE
        }

    init {
        orientation = VERTICAL
        addView(zoomInButton)
        addView(zoomOutButton)
    }
}
