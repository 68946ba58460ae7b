// Stand-in for a missing part of the SDK: the view settings part of TomTomMap over the map service.
package com.obsatro.sdk.map.display.map

import com.obsatro.sdk.map.display.common.internal.ForwardingMapService
import com.obsatro.sdk.map.display.common.internal.ThreadChecker
import com.obsatro.sdk.map.display.common.screen.Padding

internal class MapStateMachine(private val mapService: ForwardingMapService) : MapController, AutoCloseable {
    private var closed = false

    override fun setPadding(padding: Padding) {
        check(!closed) { "Instance has been closed." }
        ThreadChecker.checkThread()
        mapService.setPadding(padding)
    }

    override fun close() {
        closed = true
    }
}
