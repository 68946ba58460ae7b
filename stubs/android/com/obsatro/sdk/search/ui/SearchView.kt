// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.ui.SearchView, the search box (layout
// search_view).
package com.obsatro.sdk.search.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.obsatro.sdk.search.ui.internal.KeyboardUtils

/**
 * A box to type a search query in, with a button that clears it. It tells its
 * [SearchViewListener] of every change of the query, of a query submitted from the keyboard, and
 * of clearing.
 */
public class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var listener: SearchViewListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.search_view, this)
        val editField = requireViewById<EditText>(R.id.search_box_edit_field)
        val deleteButton = requireViewById<ImageButton>(R.id.search_box_delete_btn)
        editField.doAfterTextChanged { text ->
            deleteButton.isVisible = !text.isNullOrEmpty()
            listener?.onSearchQueryChanged(text.toString())
        }
        editField.setOnEditorActionListener { view, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { submitted ->
                if (submitted) {
                    KeyboardUtils.hideKeyboard(context, view)
                    listener?.onCommandInsert(view.text.toString())
                }
            }
        }
        deleteButton.setOnClickListener {
            editField.text.clear()
            listener?.onSearchQueryCancel()
        }
    }

    public fun setSearchViewListener(listener: SearchViewListener) {
        this.listener = listener
    }
}
