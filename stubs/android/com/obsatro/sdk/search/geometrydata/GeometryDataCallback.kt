// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.geometrydata.GeometryDataCallback.
package com.obsatro.sdk.search.geometrydata

import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.search.common.error.SearchFailure

/** Answers [com.obsatro.sdk.search.Search.requestGeometryData]. */
public interface GeometryDataCallback : Callback<GeometryDataResponse, SearchFailure>
