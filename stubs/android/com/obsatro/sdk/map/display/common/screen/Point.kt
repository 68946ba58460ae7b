// Stand-in for a missing part of the SDK: screen positions in pixels on the map view.
package com.obsatro.sdk.map.display.common.screen

import kotlin.math.roundToInt

/** A pixel on the map view. */
data class Point(val x: Int, val y: Int)

/** A position on the map view in fractional pixels, or a movement by [x] and [y] pixels. */
data class PointF(val x: Float, val y: Float)

/** The length of the movement. */
fun PointF.hypot(): Double = kotlin.math.hypot(x.toDouble(), y.toDouble())

fun PointF.toPoint() = Point(x.roundToInt(), y.roundToInt())

fun Point.toAndroidModel() = android.graphics.Point(x, y)

fun android.graphics.PointF.toDomainModel() = PointF(x, y)

/** The area between two corners of the map view. */
data class Rectangle(val topLeft: Point, val bottomRight: Point)

/** The size of the map's drawing surface in pixels. */
data class SurfaceSize(val width: Int, val height: Int)
