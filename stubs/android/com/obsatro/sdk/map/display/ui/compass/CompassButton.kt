// Stand-in for a missing part of the SDK: the compass over the map, a needle turned with the map;
// a click turns the map north up.
package com.obsatro.sdk.map.display.ui.compass

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class CompassButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    enum class VisibilityPolicy { Invisible, InvisibleWhenNorthUp, Visible }

    var visibilityPolicy: VisibilityPolicy = VisibilityPolicy.InvisibleWhenNorthUp
        set(value) {
            field = value
            updateVisibility()
        }

    /** The map's heading in degrees; the needle points north. */
    var mapRotation: Double = 0.0
        set(value) {
            field = value
            updateVisibility()
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        updateVisibility()
    }

    private fun updateVisibility() {
        visibility = when (visibilityPolicy) {
            VisibilityPolicy.Invisible -> GONE
            VisibilityPolicy.Visible -> VISIBLE
            VisibilityPolicy.InvisibleWhenNorthUp -> if (mapRotation % 360.0 == 0.0) GONE else VISIBLE
        }
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = minOf(cx, cy)
        paint.color = Color.WHITE
        canvas.drawCircle(cx, cy, r, paint)
        canvas.save()
        canvas.rotate(-mapRotation.toFloat(), cx, cy)
        paint.color = Color.RED
        canvas.drawPath(Path().apply { moveTo(cx, cy - r * 0.8f); lineTo(cx - r * 0.25f, cy); lineTo(cx + r * 0.25f, cy); close() }, paint)
        paint.color = Color.DKGRAY
        canvas.drawPath(Path().apply { moveTo(cx, cy + r * 0.8f); lineTo(cx - r * 0.25f, cy); lineTo(cx + r * 0.25f, cy); close() }, paint)
        canvas.restore()
    }
}
