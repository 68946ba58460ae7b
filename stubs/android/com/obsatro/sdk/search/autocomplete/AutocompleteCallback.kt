// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.autocomplete.AutocompleteCallback.
package com.obsatro.sdk.search.autocomplete

import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.search.common.error.SearchFailure

/** Answers [com.obsatro.sdk.search.Search.autocompleteSearch]. */
public interface AutocompleteCallback : Callback<AutocompleteResponse, SearchFailure>
