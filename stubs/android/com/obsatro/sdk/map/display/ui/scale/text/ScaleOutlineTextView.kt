// Stand-in for a missing part of the SDK: the text of the map's scale: a value in the larger size
// and its unit in the smaller one.
package com.obsatro.sdk.map.display.ui.scale.text

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

class ScaleOutlineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {
    /** The size in pixels of the value. */
    val primaryTextSize: Int = (VALUE_SIZE_SP * resources.displayMetrics.scaledDensity).toInt()

    /** The size in pixels of the unit. */
    val secondaryTextSize: Int = (UNIT_SIZE_SP * resources.displayMetrics.scaledDensity).toInt()

    init {
        setTextColor(Color.BLACK)
        setShadowLayer(OUTLINE_RADIUS, 0f, 0f, Color.WHITE)
    }

    companion object {
        const val TAG = "ScaleOutlineTextView"
        private const val VALUE_SIZE_SP = 14f
        private const val UNIT_SIZE_SP = 11f
        private const val OUTLINE_RADIUS = 3f
    }
}
