/*
 * Bridges camera callbacks into a coroutine producer: collect registers a change listener and a
 * steady listener that both send the current CameraPosition into the producer channel. It then
 * suspends until the channel closes, when CameraListenersRemover unregisters both listeners from
 * the same holder's camera.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.camera.CameraPosition
import com.obsatro.sdk.map.display.camera.CameraPropertiesChangeListener
import com.obsatro.sdk.map.display.camera.CameraPropertiesSteadyListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

/**
 * Implementation of camera properties flow that listens to changes in camera properties.
 */
internal class CameraPropertiesFlow(
    private val holder: MapCameraHolder,
) {
    suspend fun collect(producerScope: ProducerScope<CameraPosition>) {
        val steadyListener =
            CameraPropertiesSteadyListener { cameraPosition ->
                producerScope.trySendBlocking(cameraPosition)
            }
        val changeListener =
            CameraPropertiesChangeListener { cameraPosition ->
                producerScope.trySendBlocking(cameraPosition)
            }
        holder.camera.addCameraPropertiesChangeListener(changeListener)
        holder.camera.addCameraPropertiesSteadyListener(steadyListener)
        // Keeps collect suspended while the listeners stay registered, and runs the remover once
        // the channel is closed or the scope is cancelled; the results of trySendBlocking are
        // ignored.
        producerScope.awaitClose(
            CameraListenersRemover(holder, changeListener, steadyListener),
        )
    }
}
