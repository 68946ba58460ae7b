// Stand-in for a missing part of the SDK: the marker part of the map's API.
package com.obsatro.sdk.map.display.marker

interface MarkerController {
    /** Adds a marker and returns it. */
    fun addMarker(options: MarkerOptions): Marker

    /** Removes the markers with [tag], or all markers when it is null. */
    fun removeMarkers(tag: String? = null)

    fun addMarkerClickListener(listener: MarkerClickListener)

    fun removeMarkerClickListener(listener: MarkerClickListener)
}

/** Told when the user clicks a marker. */
fun interface MarkerClickListener {
    fun onMarkerClicked(marker: Marker)
}

/** Text shown next to a marker. */
data class Label(val text: String)

/** The marker with [markerId] is not on the map. */
class MarkerNotFoundException(markerId: Long) : IllegalStateException("Marker $markerId not found")

/** The operation is not possible on the marker, e.g. a GeoJSON one. */
class MarkerOperationNotSupportedException(markerId: Long) :
    UnsupportedOperationException("Operation not supported on marker $markerId")
