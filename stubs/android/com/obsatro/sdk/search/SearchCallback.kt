// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.SearchCallback.
package com.obsatro.sdk.search

import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.search.common.error.SearchFailure

/** Answers [Search.search]. */
public interface SearchCallback : Callback<SearchResponse, SearchFailure>
