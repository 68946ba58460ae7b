// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.geometrydata.GeometryDataOptions.
package com.obsatro.sdk.search.geometrydata

/** The geometries to fetch, by the ids that search results give for them. */
public data class GeometryDataOptions(val geometryIds: Set<String>)
