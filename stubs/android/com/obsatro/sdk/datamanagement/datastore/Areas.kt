// Stand-in for a missing part of the SDK: areas to fetch data for.
package com.obsatro.sdk.datamanagement.datastore

import com.obsatro.sdk.location.GeoCorridor

/**
 * Corridors to fetch data for.
 */
public data class Areas(public val corridors: List<GeoCorridor> = emptyList())
