/*
 * Converts between screen points and geographic coordinates by delegating to the engine map, and
 * reports the visible bounds and the viewport. Screen-to-world conversion and the bounds query
 * check the engine's validity flag and return Either, putting failures on the left after a warning
 * log. Viewport and world-to-screen conversion return plain values. The adapter keeps no state
 * beyond the engine Map it was given.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.left
import com.obsatro.sdk.common.functional.right
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.screen.Point
import com.obsatro.sdk.map.display.common.screen.Rectangle
import com.obsatro.sdk.map.display.common.screen.toAndroidModel
import com.obsatro.sdk.map.display.map.PointConversionFailure
import com.obsatro.sdk.map.display.map.RegionCalculationFailure
import com.obsatro.sdk.map.display.map.domain.MapConversionsClient
import com.obsatro.sdk.maps.display.engine.Coordinate
import com.obsatro.sdk.maps.display.engine.Map
import com.obsatro.sdk.maps.display.engine.Point as ScreenPoint

internal class MapConversionsAdapter(private val map: Map) : MapConversionsClient {
    override suspend fun coordinateForPoint(point: Point): Either<PointConversionFailure, GeoPoint> {
        val screenPoint = ScreenPoint(point.x, point.y)
        val coordinate = map.toWorldCoordinate(screenPoint)
        return when {
            // An invalid engine coordinate is reported as OutOfMapBoundsFailure, which carries the
            // original point converted with toAndroidModel.
            coordinate.isValid -> Either.right(
                GeoPoint(
                    latitude = coordinate.latitude,
                    longitude = coordinate.longitude,
                ),
            )

            else -> {
                Logger.w(loggerTag, null, CoordinateForPointLog(screenPoint, coordinate))
                Either.left(
                    PointConversionFailure.OutOfMapBoundsFailure(
                        point.toAndroidModel(),
                    ),
                )
            }
        }
    }

    override suspend fun getMapBounds(): Either<RegionCalculationFailure, GeoBoundingBox> {
        val region = map.bounds.coordinateRegion
        return when {
            region.isValid -> {
                Logger.v(loggerTag, null, MapBoundsLog)
                // The corners are recombined: the first point takes the northEast latitude and the
                // southWest longitude, and the second takes the southWest latitude and the
                // northEast longitude. For example, NE (52, 5) and SW (51, 4) give (52, 4) and
                // (51, 5).
                GeoBoundingBox(
                    GeoPoint(
                        latitude = region.northEast.latitude,
                        longitude = region.southWest.longitude,
                    ),
                    GeoPoint(region.southWest.latitude, region.northEast.longitude),
                ).right()
            }

            else -> {
                Logger.w(loggerTag, null, InvalidCoordinateRegionLog(region))

                // The failure carries the same four edge values, in the same order as the success
                // box, so callers can see what the engine returned.
                @Suppress("MagicNumber")
                RegionCalculationFailure.InternalFailure(
                    region.northEast.latitude,
                    region.southWest.longitude,
                    region.southWest.latitude,
                    region.northEast.longitude,
                ).left()
            }
        }
    }

    override suspend fun getViewport(): Rectangle {
        val viewport = map.viewport
        val topLeft =
            Point(viewport.topLeft.x, viewport.topLeft.y)
        val bottomRight =
            Point(viewport.bottomRight.x, viewport.bottomRight.y)
        Logger.d(loggerTag, null, ViewportLog(topLeft, bottomRight))

        return Rectangle(topLeft, bottomRight)
    }

    /**
     * Unlike coordinateForPoint, this makes no validity check and returns the engine's screen
     * point as it is.
     */
    override suspend fun pointForCoordinate(point: GeoPoint): Point {
        val coordinate = Coordinate(point.latitude, point.longitude)
        val screenPoint: ScreenPoint = map.toScreenPoint(coordinate)
        return Point(screenPoint.x, screenPoint.y)
    }

    private companion object {
        val loggerTag = MapConversionsAdapter::class
    }
}
