/*
 * Hides or shows the soft keyboard for a given view through the input method service. Either call
 * does nothing when the service or the view is null.
 */
package com.obsatro.sdk.search.ui.internal

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal object KeyboardUtils {

    fun hideKeyboard(context: Context, view: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null && view != null) {
            // Passes no flags; the view's window token tells the service which window's keyboard
            // to hide.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun showKeyboard(context: Context, view: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null && view != null) {
            imm.showSoftInput(view, 0)
        }
    }
}
