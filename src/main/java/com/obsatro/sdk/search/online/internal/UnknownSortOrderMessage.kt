/*
 * Builds the log text for a SortOrder that has no mapping; the text calls it sortBy.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.search.model.sorting.SortOrder

internal class UnknownSortOrderMessage(private val sortOrder: SortOrder) : () -> String {

    override fun invoke() =
        "Unknown sortBy received: $sortOrder"
}
