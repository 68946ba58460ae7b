// Stand-in for a missing part of the SDK: the view settings part of the map's API.
package com.obsatro.sdk.map.display.map

import com.obsatro.sdk.map.display.common.screen.Padding

interface MapController {
    /** Pads the map view: the camera keeps its focus in the middle of the rest. */
    fun setPadding(padding: Padding)
}
