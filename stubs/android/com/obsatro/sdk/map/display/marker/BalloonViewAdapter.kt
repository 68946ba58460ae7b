// Stand-in for a missing part of the SDK: makes the balloon shown over a selected marker.
package com.obsatro.sdk.map.display.marker

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

fun interface BalloonViewAdapter {
    /** The view shown over [marker] while it is selected. */
    fun onCreateBalloonView(context: Context, marker: Marker): View
}

/** Shows the marker's balloon text. */
internal class TextBalloonViewAdapter : BalloonViewAdapter {
    override fun onCreateBalloonView(context: Context, marker: Marker): View = TextView(context).apply {
        text = marker.balloonText
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.WHITE)
        setPadding(PADDING, PADDING, PADDING, PADDING)
    }

    private companion object {
        const val PADDING = 12
    }
}
