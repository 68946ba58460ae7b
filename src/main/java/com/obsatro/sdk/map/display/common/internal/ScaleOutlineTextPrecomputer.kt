/*
 * Builds a two-part label in which the primary and secondary strings each get their own absolute
 * text size from the view. It joins them with a single space and precomputes the layout with the
 * given params.
 */
package com.obsatro.sdk.map.display.common.internal

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import androidx.core.text.PrecomputedTextCompat
import com.obsatro.sdk.map.display.ui.scale.text.ScaleOutlineTextView

internal class ScaleOutlineTextPrecomputer(
    private val textView: ScaleOutlineTextView,
    private val primaryText: String,
    private val secondaryText: String,
    private val params: PrecomputedTextCompat.Params,
) {
    fun precompute(): PrecomputedTextCompat {
        // Sizes are read from the view when precompute runs, not at construction, and
        // AbsoluteSizeSpan(int) treats them as pixels.
        val primaryTextSize = textView.primaryTextSize
        val primary = SpannableString(primaryText).apply {
            setSpan(
                AbsoluteSizeSpan(primaryTextSize),
                0,
                primaryText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }
        val secondaryTextSize = textView.secondaryTextSize
        val secondary = SpannableString(secondaryText).apply {
            setSpan(
                AbsoluteSizeSpan(secondaryTextSize),
                0,
                secondaryText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }
        // TextUtils.concat keeps the spans of both parts, so each half keeps its own size in the
        // joined text.
        val text = TextUtils.concat(
            primary,
            " ",
            secondary,
        )
        // PrecomputedTextCompat.create measures the text on the calling thread, so the cost falls
        // on whichever thread calls precompute.
        return PrecomputedTextCompat.create(text, params)
    }
}
