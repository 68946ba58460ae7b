// Stand-in for a missing part of the SDK: the button over the map that centres it on the user's
// location again.
package com.obsatro.sdk.map.display.ui.currentlocation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CurrentLocationButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    enum class VisibilityPolicy { Invisible, InvisibleWhenRecentered, Visible }

    var visibilityPolicy: VisibilityPolicy = VisibilityPolicy.InvisibleWhenRecentered
        set(value) {
            field = value
            updateVisibility()
        }

    /** Whether the camera follows the location now. */
    var isRecentered: Boolean = false
        set(value) {
            field = value
            updateVisibility()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        updateVisibility()
    }

    private fun updateVisibility() {
        visibility = when (visibilityPolicy) {
            VisibilityPolicy.Invisible -> GONE
            VisibilityPolicy.Visible -> VISIBLE
            VisibilityPolicy.InvisibleWhenRecentered -> if (isRecentered) GONE else VISIBLE
        }
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = minOf(cx, cy)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        canvas.drawCircle(cx, cy, r, paint)
        paint.color = 0xFF1A73E8.toInt()
        canvas.drawCircle(cx, cy, r * 0.3f, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = r * 0.1f
        canvas.drawCircle(cx, cy, r * 0.55f, paint)
    }
}
