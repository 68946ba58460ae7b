/*
 * Suspends until the owner's cameraEventChannel delivers the InitialCameraSteady event, through
 * awaitEvent.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.event.awaitEvent
import com.obsatro.sdk.map.display.camera.domain.InitialCameraSteady

internal class InitialCameraSteadyAwaiter(
    private val owner: MapInitializer,
) {
    suspend fun await() = owner.cameraEventChannel.awaitEvent(InitialCameraSteady)
}
