// Stand-in for a missing part of the SDK: log messages of the map's services, built only when logged.
package com.obsatro.sdk.map.display.common.internal

import android.view.MotionEvent
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.common.screen.Point
import com.obsatro.sdk.map.display.common.screen.PointF
import com.obsatro.sdk.map.display.route.GeoJsonInstruction
import com.obsatro.sdk.map.display.route.Instruction
import com.obsatro.sdk.map.gesture.models.ScaleGestureInfo

internal class CameraUpdateMessage(private val point: Point, private val options: CameraOptions) : () -> String {
    override fun invoke() = "updateCamera(point=$point, options=$options)"
}

internal object HideRoutesLogMessage : () -> String {
    override fun invoke() = "hideRoutes() is not supported for GeoJSON routes"
}

internal object ShowRoutesLogMessage : () -> String {
    override fun invoke() = "showRoutes() is not supported for GeoJSON routes"
}

internal object MoveToTopLogMessage : () -> String {
    override fun invoke() = "moveToTop() is not supported for GeoJSON routes"
}

internal object UpdateIgnoredLogMessage : () -> String {
    override fun invoke() = "Route update ignored, neither color nor progress changes"
}

internal class RemoveRouteLogMessage(private val state: RouteState) : () -> String {
    override fun invoke() = "Removing instructions of route[${state.route.id}]"
}

internal class RemoveNoInstructionsLogMessage(private val state: RouteState) : () -> String {
    override fun invoke() = "Route[${state.route.id}] has no instructions to remove"
}

internal class InstructionsUpdateLogMessage(private val state: RouteState, private val instructions: List<Instruction>) : () -> String {
    override fun invoke() = "Updating route[${state.route.id}] instructions, count=${instructions.size}"
}

internal class InstructionRetainedLogMessage(private val instruction: GeoJsonInstruction) : () -> String {
    override fun invoke() = "Instruction at ${instruction.routeOffset} retained"
}

internal class MapInitLogMessage(private val initializer: MapInitializer) : () -> String {
    override fun invoke() = "Map initialization of $initializer: style loaded, initializing camera"
}

internal object LongPressIgnoredMessage : () -> String {
    override fun invoke() = "onLongPress gesture is excluded."
}

internal class OnLongPressLogMessage(private val event: MotionEvent) : () -> String {
    override fun invoke() = "onLongPress: x=${event.x}, y=${event.y}"
}

internal class OnSingleTapLogMessage(private val event: MotionEvent) : () -> String {
    override fun invoke() = "onSingleTapConfirmed: x=${event.x}, y=${event.y}"
}

internal class MoveGestureLogMessage(private val deltaX: Float, private val deltaY: Float) : () -> String {
    override fun invoke() = "onMove(deltaX: $deltaX, deltaY: $deltaY): false, move is excluded"
}

internal class PanMoveLogMessage(private val delta: PointF) : () -> String {
    override fun invoke() = "handleMoveOngoingEvent(delta=$delta)"
}

internal class MoveLogMessage(private val offset: PointF) : () -> String {
    override fun invoke() = "handleMoveEndedEvent(): fling by $offset"
}

internal class OnScaleBeginLogMessage(private val info: ScaleGestureInfo) : () -> String {
    override fun invoke() = "onScaleBegin(focus=${info.focusX}, ${info.focusY}): true"
}

internal class OnScaleEndLogMessage(private val info: ScaleGestureInfo) : () -> String {
    override fun invoke() = "onScaleEnd(scaleFactor=${info.scaleFactor}, duration=${info.duration})"
}

internal object ShoveBeginLogMessage : () -> String {
    override fun invoke() = "onShoveBegin(): true"
}

internal object ShoveEndLogMessage : () -> String {
    override fun invoke() = "onShoveEnd()"
}
