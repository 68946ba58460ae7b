// Stand-in for a missing part of the SDK: reads map options from a map view's XML attributes.
package com.obsatro.sdk.map.display.common.internal

import android.content.Context
import android.content.res.TypedArray
import android.net.Uri
import android.util.AttributeSet
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.MapOptions
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.common.screen.Padding
import com.obsatro.sdk.map.display.style.StyleDescriptor
import com.obsatro.sdk.map.display.style.StyleMode
import com.obsatro.sdk.map.display.ui.attrs.MapResources

internal class MapOptionsParser(private val context: Context) {
    /** Attributes left out keep the options' defaults. */
    fun parse(attrs: AttributeSet?, resources: MapResources): MapOptions {
        val array = context.obtainStyledAttributes(attrs, resources.attributesResId)
        try {
            return MapOptions(
                mapKey = array.getString(resources.mapKeyResId),
                cameraOptions = cameraOptions(array, resources),
                padding = Padding(
                    array.getDimensionPixelSize(resources.mapPaddingLeft, 0),
                    array.getDimensionPixelSize(resources.mapPaddingTop, 0),
                    array.getDimensionPixelSize(resources.mapPaddingRight, 0),
                    array.getDimensionPixelSize(resources.mapPaddingBottom, 0),
                ),
                mapStyle = array.getString(resources.styleUriResId)?.let { uri ->
                    StyleDescriptor(
                        Uri.parse(uri),
                        array.getString(resources.styleDarkUriResId)?.let(Uri::parse),
                        array.getString(resources.styleLayerMappingUriResId)?.let(Uri::parse),
                        array.getString(resources.styleDarkLayerMappingUriResId)?.let(Uri::parse),
                    )
                },
                styleMode = StyleMode.entries[array.getInt(resources.styleMode, StyleMode.MAIN.ordinal)],
                renderToTexture = array.getBoolean(resources.renderToTexture, false),
            )
        } finally {
            array.recycle()
        }
    }

    private fun cameraOptions(array: TypedArray, resources: MapResources): CameraOptions? {
        fun double(index: Int) = if (array.hasValue(index)) array.getFloat(index, 0f).toDouble() else null
        val position = double(resources.cameraPositionLatitudeResId)?.let { latitude ->
            double(resources.cameraPositionLongitudeResId)?.let { GeoPoint(latitude, it) }
        }
        val corners = listOf(
            resources.cameraBoundsTopLeftLatitudeResId, resources.cameraBoundsTopLeftLongitudeResId,
            resources.cameraBoundsBottomRightLatitudeResId, resources.cameraBoundsBottomRightLongitudeResId,
        ).map(::double)
        val bounds = if (corners.all { it != null }) {
            GeoBoundingBox(GeoPoint(corners[0]!!, corners[1]!!), GeoPoint(corners[2]!!, corners[3]!!))
        } else {
            null
        }
        val zoom = double(resources.cameraPositionZoomResId)
        val tilt = double(resources.cameraTiltResId)
        val rotation = double(resources.cameraRotationResId)
        if (position == null && bounds == null && zoom == null && tilt == null && rotation == null) return null
        return CameraOptions(position = position, zoom = zoom, tilt = tilt, rotation = rotation, boundingBox = bounds)
    }
}
