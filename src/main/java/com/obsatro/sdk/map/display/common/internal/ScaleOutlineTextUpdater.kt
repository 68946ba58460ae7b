/*
 * Sets the two-part scale label on a ScaleOutlineTextView and precomputes its text layout off the
 * caller's thread. update reads the view's text metrics params, precomputes on the computation
 * dispatcher, and then applies the result on the caller's context. If the view rejects the
 * precomputed text, update logs the error and falls back to two size-styled spans joined by a
 * space.
 */
package com.obsatro.sdk.map.display.common.internal

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.coroutines.DispatchersConfig
import com.obsatro.sdk.map.display.ui.scale.text.ScaleOutlineTextView
import kotlinx.coroutines.withContext

/**
 * Implementation of scale outline text update. Falls back to plain sized spans
 * when the precomputed text cannot be applied.
 */
internal class ScaleOutlineTextUpdater(
    private val view: ScaleOutlineTextView,
    private val firstText: String,
    private val secondText: String,
) {

    suspend fun update() {
        val params: PrecomputedTextCompat.Params = TextViewCompat.getTextMetricsParams(view)

        val precomputedText = withContext(DispatchersConfig.computation) {
            ScaleOutlineTextPrecomputer(view, firstText, secondText, params).precompute()
        }
        // TextViewCompat throws IllegalArgumentException when the view's text metrics no longer
        // match the params used for precomputing.
        try {
            TextViewCompat.setPrecomputedText(view, precomputedText)
        } catch (e: IllegalArgumentException) {
            Logger.e(
                ScaleOutlineTextView.TAG,
                e,
                PrecomputedTextFailureMessage.instance,
            )

            val firstTextSize = view.primaryTextSize
            val secondTextSize = view.secondaryTextSize
            val spannableString1 = SpannableString(firstText)
            // Each span covers its whole string, so the first part is drawn at primaryTextSize and
            // the second at secondaryTextSize.
            spannableString1.setSpan(AbsoluteSizeSpan(firstTextSize), 0, firstText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            val spannableString2 = SpannableString(secondText)
            spannableString2.setSpan(AbsoluteSizeSpan(secondTextSize), 0, secondText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            val combined = TextUtils.concat(spannableString1, " ", spannableString2)
            view.setText(combined)
        }
    }
}
