// Stand-in for a missing part of the SDK: the map engine as the SDK's services use it.
package com.obsatro.sdk.map.display.map.domain

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.screen.Padding
import com.obsatro.sdk.map.display.common.screen.Point
import com.obsatro.sdk.map.display.common.screen.Rectangle
import com.obsatro.sdk.map.display.common.screen.SurfaceSize
import com.obsatro.sdk.map.display.dataprovider.DataProvider
import com.obsatro.sdk.map.display.map.PointConversionFailure
import com.obsatro.sdk.map.display.map.RegionCalculationFailure
import com.obsatro.sdk.map.display.map.SceneReadyListener
import java.util.Locale

/** Settings of the map view. */
interface MapControlClient {
    fun addSceneReadyListener(listener: SceneReadyListener)

    fun removeSceneReadyListener(listener: SceneReadyListener)

    fun setDataProviders(customDataProviders: List<DataProvider>)

    fun setPadding(padding: Padding)

    fun setFrameRate(displayHz: Int)

    fun setLanguage(language: Locale)
}

/** Conversions between the screen and the map. */
interface MapConversionsClient {
    suspend fun coordinateForPoint(point: Point): Either<PointConversionFailure, GeoPoint>

    suspend fun pointForCoordinate(point: GeoPoint): Point

    suspend fun getMapBounds(): Either<RegionCalculationFailure, GeoBoundingBox>

    suspend fun getViewport(): Rectangle
}

/** The map's drawing surface and its life. */
interface MapLifecycleClient : AutoCloseable {
    fun start()

    fun stop()

    fun resume()

    fun surfaceCreated()

    fun surfaceChanged(newSize: SurfaceSize)

    fun draw()
}
