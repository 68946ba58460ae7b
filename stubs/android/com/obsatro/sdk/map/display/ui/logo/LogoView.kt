// Stand-in for a missing part of the SDK: the watermark of the map data's provider over the map.
package com.obsatro.sdk.map.display.ui.logo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class LogoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    enum class VisibilityPolicy { Invisible, Visible }

    var visibilityPolicy: VisibilityPolicy = VisibilityPolicy.Visible
        set(value) {
            field = value
            visibility = if (value == VisibilityPolicy.Visible) VISIBLE else GONE
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = TEXT_SIZE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(paint.measureText(TEXT).toInt() + 1, (TEXT_SIZE * 1.4f).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawText(TEXT, 0f, TEXT_SIZE, paint)
    }

    private companion object {
        const val TEXT = "map data"
        const val TEXT_SIZE = 24f
    }
}
