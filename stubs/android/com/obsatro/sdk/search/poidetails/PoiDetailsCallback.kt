// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.poidetails.PoiDetailsCallback.
package com.obsatro.sdk.search.poidetails

import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.search.common.error.SearchFailure

/** Answers [com.obsatro.sdk.search.Search.requestPoiDetails]. */
public interface PoiDetailsCallback : Callback<PoiDetailsResponse, SearchFailure>
