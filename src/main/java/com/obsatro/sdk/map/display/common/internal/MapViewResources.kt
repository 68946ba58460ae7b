/*
 * Maps each MapResources property onto the matching entry of the generated MapView styleable
 * resources. Code that reads layout attributes through the MapResources interface can then resolve
 * them against this module's attribute declarations without referring to this module's R class.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.common.R
import com.obsatro.sdk.map.display.ui.attrs.MapResources

internal class MapViewResources : MapResources {
    /**
     * The whole styleable attribute array; every other value here is an index into this array
     * rather than a standalone resource ID, despite the ResId suffix.
     */
    override val attributesResId: IntArray = R.styleable.MapView
    /**
     * The padding entries declare no type and infer Int from the styleable index.
     */
    override val mapPaddingTop = R.styleable.MapView_mapPaddingTop
    override val mapPaddingLeft = R.styleable.MapView_mapPaddingLeft
    override val mapPaddingBottom = R.styleable.MapView_mapPaddingBottom
    override val mapPaddingRight = R.styleable.MapView_mapPaddingRight

    override val cameraTiltResId: Int = R.styleable.MapView_cameraTilt
    override val cameraRotationResId: Int = R.styleable.MapView_cameraRotation
    override val cameraBoundsTopLeftLatitudeResId: Int = R.styleable.MapView_cameraBoundsTopLeftLatitude
    override val cameraBoundsTopLeftLongitudeResId: Int = R.styleable.MapView_cameraBoundsTopLeftLongitude
    override val cameraBoundsBottomRightLatitudeResId: Int = R.styleable.MapView_cameraBoundsBottomRightLatitude
    override val cameraBoundsBottomRightLongitudeResId: Int = R.styleable.MapView_cameraBoundsBottomRightLongitude
    override val cameraPositionLatitudeResId: Int = R.styleable.MapView_cameraPositionLatitude
    override val cameraPositionLongitudeResId: Int = R.styleable.MapView_cameraPositionLongitude
    override val cameraPositionZoomResId: Int = R.styleable.MapView_cameraPositionZoom
    override val styleUriResId: Int = R.styleable.MapView_styleUri
    override val styleDarkUriResId: Int = R.styleable.MapView_styleDarkUri
    override val styleLayerMappingUriResId: Int = R.styleable.MapView_styleLayerMappingUri
    override val styleDarkLayerMappingUriResId: Int = R.styleable.MapView_styleDarkLayerMappingUri
    /**
     * styleMode and renderToTexture are styleable indices too, even though their names lack the
     * ResId suffix.
     */
    override val styleMode: Int = R.styleable.MapView_styleMode
    override val mapKeyResId: Int = R.styleable.MapView_mapKey
    override val renderToTexture: Int = R.styleable.MapView_renderToTexture
}
