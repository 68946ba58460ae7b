// Stand-in for a missing part of the SDK: the scale of the map, as a bar and its length.
package com.obsatro.sdk.map.display.ui.scale

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obsatro.sdk.map.display.common.coroutines.DispatchersConfig
import com.obsatro.sdk.map.display.common.internal.ScaleOutlineTextUpdater
import com.obsatro.sdk.map.display.ui.scale.text.ScaleOutlineTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

class ScaleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val textView = ScaleOutlineTextView(context)
    private val paint = Paint().apply {
        color = Color.BLACK
        strokeWidth = BAR_WIDTH
    }
    private val scope = CoroutineScope(DispatchersConfig.main)
    private var update: Job? = null
    private var barLength = 0f

    /** Whether the scale is shown. */
    var visible: Boolean
        get() = visibility == VISIBLE
        set(value) {
            visibility = if (value) VISIBLE else GONE
        }

    /** The shown length, e.g. "200 m", or empty before the first update. */
    var text: String = ""
        private set

    init {
        setWillNotDraw(false)
        addView(textView)
    }

    /** Shows the round distance that fits in the scale's width at [metersPerPixel]. */
    fun update(metersPerPixel: Double) {
        if (metersPerPixel <= 0 || metersPerPixel.isNaN()) return
        val maxMeters = MAX_BAR_PIXELS * metersPerPixel
        val magnitude = 10.0.pow(floor(log10(maxMeters)))
        val meters = listOf(5.0, 2.0, 1.0).map { it * magnitude }.first { it <= maxMeters }
        barLength = (meters / metersPerPixel).toFloat()
        val (value, unit) = if (meters >= METERS_PER_KILOMETER) {
            format(meters / METERS_PER_KILOMETER) to "km"
        } else {
            format(meters) to "m"
        }
        text = "$value $unit"
        update?.cancel()
        update = scope.launch { ScaleOutlineTextUpdater(textView, value, unit).update() }
        invalidate()
    }

    private fun format(value: Double) = if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()

    override fun onDraw(canvas: Canvas) {
        val y = height - BAR_WIDTH
        canvas.drawLine(0f, y, barLength, y, paint)
    }

    override fun onDetachedFromWindow() {
        update?.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val MAX_BAR_PIXELS = 200.0
        const val METERS_PER_KILOMETER = 1000.0
        const val BAR_WIDTH = 4f
    }
}
