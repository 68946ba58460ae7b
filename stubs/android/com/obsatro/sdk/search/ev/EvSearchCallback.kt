// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.ev.EvSearchCallback.
package com.obsatro.sdk.search.ev

import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.search.common.error.SearchFailure

/** Answers [com.obsatro.sdk.search.Search.evSearch]. */
public interface EvSearchCallback : Callback<EvSearchResponse, SearchFailure>
