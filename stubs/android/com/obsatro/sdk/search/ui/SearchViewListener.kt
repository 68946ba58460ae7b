// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.ui.SearchViewListener.
package com.obsatro.sdk.search.ui

/**
 * Told what the user does in a [SearchView].
 */
public interface SearchViewListener {
    /** The query text changed to [input]. */
    public fun onSearchQueryChanged(input: String)

    /** The user cleared the query. */
    public fun onSearchQueryCancel()

    /** The user submitted [command], the query text, from the keyboard. */
    public fun onCommandInsert(command: String)
}
