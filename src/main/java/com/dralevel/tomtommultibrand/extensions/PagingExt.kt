package com.dralevel.tomtommultibrand.extensions

import androidx.paging.PagingState

/**
 * For sources keyed by page number: the page holding the anchor position, found from its
 * neighbours' keys, or null when there is no anchor yet.
 */
fun <T : Any> PagingState<Int, T>.anchorPageKey(): Int? = anchorPosition?.let { anchor ->
    closestPageToPosition(anchor)?.let { page -> page.prevKey?.plus(1) ?: page.nextKey?.minus(1) }
}
