// Stand-in for a missing part of the SDK: where the map's XML attributes are found.
package com.obsatro.sdk.map.display.ui.attrs

/** The styleable of a map view or fragment and the indices of its attributes in it. */
interface MapResources {
    val attributesResId: IntArray
    val mapPaddingTop: Int
    val mapPaddingLeft: Int
    val mapPaddingBottom: Int
    val mapPaddingRight: Int
    val cameraTiltResId: Int
    val cameraRotationResId: Int
    val cameraBoundsTopLeftLatitudeResId: Int
    val cameraBoundsTopLeftLongitudeResId: Int
    val cameraBoundsBottomRightLatitudeResId: Int
    val cameraBoundsBottomRightLongitudeResId: Int
    val cameraPositionLatitudeResId: Int
    val cameraPositionLongitudeResId: Int
    val cameraPositionZoomResId: Int
    val styleUriResId: Int
    val styleDarkUriResId: Int
    val styleLayerMappingUriResId: Int
    val styleDarkLayerMappingUriResId: Int
    val styleMode: Int
    val mapKeyResId: Int
    val renderToTexture: Int
}
