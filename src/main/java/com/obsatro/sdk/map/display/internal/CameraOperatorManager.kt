/*
 * Keeps at most one engine camera operator on the native map's operator stack and swaps it when
 * the caller picks a follow, map overview or route overview mode. Each mode setter first checks
 * that the instance is open. It then builds an operator from the provider's map stack while
 * holding the provider's lock, converting a non-null config with toMichiModel, and passes it to
 * updateCameraOperator. A route event listener is registered with the event channel when the
 * manager is constructed and unregistered in close. After close, every mode setter throws
 * IllegalStateException.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.common.event.register
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.camera.FollowCameraOperatorConfig
import com.obsatro.sdk.map.display.camera.domain.CameraOperatorClient
import com.obsatro.sdk.maps.display.engine.Map as NativeMap
import com.obsatro.sdk.maps.display.engine.RouteVector
import com.obsatro.sdk.maps.display.engine.camera.CameraOperator
import com.obsatro.sdk.maps.display.engine.camera.CameraProperties
import com.obsatro.sdk.maps.display.engine.camera.OverviewCameraOperator

internal class CameraOperatorManager(
    internal val map: NativeMap,
    private val michiRouteEventChannel: EventMessenger,
    private val cameraOperatorProvider: CameraOperatorProvider
) : CameraOperatorClient {

    /**
     * Set only as the last step of close; ensureNotClosed reads it to reject mode changes
     * afterwards.
     */
    private var closed = false
    /**
     * The operator this manager last pushed, or null when none is active, as in map overview mode
     * or after close.
     */
    internal var cameraOperator: CameraOperator? = null
    /**
     * Route collection handed to the overview operator in setRouteOverviewMode; close deletes it,
     * so it must not be used after close.
     */
    internal var routeVector = RouteVector()

    /**
     * Does nothing when the same operator is passed again. Otherwise it removes the old operator
     * before pushing the new one, so the stack never holds both at once. Passing null only removes
     * the old operator.
     */
    private fun updateCameraOperator(cameraOperator: CameraOperator?) {
        if (this.cameraOperator != cameraOperator) {
            this.cameraOperator?.let {
                map.cameraOperatorStack.removeCameraOperator(it)
                // The outgoing operator's saved state is cleared only after it is off the stack.
                it.clearSavedState()
            }
            this.cameraOperator = cameraOperator
            cameraOperator?.let {
                map.cameraOperatorStack.pushCameraOperator(it)
            }
        }
    }

    /**
     * Initialized before the init block at the end of the class runs, because property
     * initializers and init blocks execute in textual order, so registration sees a built
     * listener.
     */
    private val routeEventListener = RouteEventListener(this)

    override fun close() {
        Logger.v(logClass) { CloseLogMessage() }
        // The log line is still written on a repeated close, but everything after this check runs
        // only once.
        if (closed) return
        // The operator is taken off the stack before routeVector is deleted.
        updateCameraOperator(null)
        michiRouteEventChannel.unregister(RouteEventChannelListener(routeEventListener))
        routeVector.delete()
        closed = true
    }

    override fun setDirectionUpFollowPositionMode(config: FollowCameraOperatorConfig?) {
        ensureNotClosed()
        Logger.v(logClass) { SetDirectionUpFollowPositionModeMessage() }

        // Creation happens under the provider's lock, so it is serialized with any other code that
        // synchronizes on the same provider. A null config uses the create overload that takes no
        // arguments.
        val cameraOperator =
            synchronized(cameraOperatorProvider) {
                if (config == null) {
                    cameraOperatorProvider.map.cameraOperatorStack.createDirectionUpFollowCameraOperator()
                } else {
                    cameraOperatorProvider.map.cameraOperatorStack.createDirectionUpFollowCameraOperator(
                        cameraOperatorProvider.toMichiModel(config)
                    )
                }
            }
        updateCameraOperator(cameraOperator)
    }

    override fun setFollowRouteMode(config: FollowCameraOperatorConfig?) {
        ensureNotClosed()
        Logger.v(logClass) { SetFollowRouteModeMessage() }

        val cameraOperator =
            synchronized(cameraOperatorProvider) {
                if (config == null) {
                    cameraOperatorProvider.map.cameraOperatorStack.createFollowRouteCameraOperator()
                } else {
                    cameraOperatorProvider.map.cameraOperatorStack.createFollowRouteCameraOperator(
                        cameraOperatorProvider.toMichiModel(config)
                    )
                }
            }
        updateCameraOperator(cameraOperator)
    }

    override fun setMapOverviewMode() {
        ensureNotClosed()
        Logger.v(logClass) { SetMapOverviewModeMessage() }

        // Map overview uses no operator, so the current one is only removed and nothing is pushed.
        updateCameraOperator(null)

        // The properties are read, follow position is set to disabled, and the result is assigned
        // back through the camera's setter.
        val cameraProperties = map.camera.properties
            .setFollowPositionMode(CameraProperties.FollowPositionMode.kDisabled)
        map.camera.properties = cameraProperties
    }

    override fun setNorthUpFollowPositionMode(config: FollowCameraOperatorConfig?) {
        ensureNotClosed()
        Logger.v(logClass) { SetNorthUpFollowPositionModeMessage() }

        val cameraOperator =
            synchronized(cameraOperatorProvider) {
                if (config == null) {
                    cameraOperatorProvider.map.cameraOperatorStack.createNorthUpFollowCameraOperator()
                } else {
                    cameraOperatorProvider.map.cameraOperatorStack.createNorthUpFollowCameraOperator(
                        cameraOperatorProvider.toMichiModel(config)
                    )
                }
            }
        updateCameraOperator(cameraOperator)
    }

    override fun setNorthUpFollowRouteMode(config: FollowCameraOperatorConfig?) {
        ensureNotClosed()
        Logger.v(logClass) { "setNorthUpFollowRouteMode" }

        val cameraOperator =
            synchronized(cameraOperatorProvider) {
                if (config == null) {
                    cameraOperatorProvider.map.cameraOperatorStack.createNorthUpFollowRouteCameraOperator()
                } else {
                    cameraOperatorProvider.map.cameraOperatorStack.createNorthUpFollowRouteCameraOperator(
                        cameraOperatorProvider.toMichiModel(config)
                    )
                }
            }
        updateCameraOperator(cameraOperator)
    }

    override fun setRouteOverviewMode() {
        ensureNotClosed()
        Logger.v(logClass) { "setRouteOverviewMode activeRoutes.size: ${routeVector.size()}" }

        // Read through the provider's property delegate. If it yields the instance that is already
        // current, updateCameraOperator leaves the stack alone and only the routes below are
        // refreshed.
        val overviewCameraOperator by
            cameraOperatorProvider.routeOverviewCameraOperator
        updateCameraOperator(overviewCameraOperator)

        // The routes go to whichever operator is current after the swap; the safe cast skips the
        // call when that operator is not an OverviewCameraOperator.
        val activeRoutes = routeVector

        (cameraOperator as? OverviewCameraOperator)?.setOverviewRoutes(activeRoutes)
    }

    private fun ensureNotClosed() {
        if (closed) {
            throw IllegalStateException("Instance has been closed.")
        }
    }

    companion object {
        private val logClass = CameraOperatorManager::class
    }

    /**
     * Registration happens during construction, so route events reach the listener from creation
     * until close unregisters it.
     */
    init {
        michiRouteEventChannel.register(RouteEventChannelListener(routeEventListener))
    }
}
