/*
 * Supplies an overview camera operator created on the provider map's operator stack each time it
 * is invoked.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.maps.display.engine.camera.OverviewCameraOperator

internal class OverviewCameraOperatorProvider(
    private val cameraOperatorProvider: CameraOperatorProvider
) : () -> OverviewCameraOperator {
    override fun invoke(): OverviewCameraOperator =
        cameraOperatorProvider.map.cameraOperatorStack.createOverviewCameraOperator()
}
