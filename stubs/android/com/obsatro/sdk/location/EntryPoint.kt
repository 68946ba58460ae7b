// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.EntryPoint.
package com.obsatro.sdk.location

/**
 * An entrance to a place and where it is.
 */
public data class EntryPoint(val type: EntryType, val position: GeoPoint)
