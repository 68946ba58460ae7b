// Stand-in for a missing part of the SDK: the parts that load styles and put them on the map.
package com.obsatro.sdk.map.display.style.domain

import android.net.Uri
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.map.display.style.LoadingStyleFailure

/** Shows styles and their layers on the map. */
interface StyleClient {
    fun changeStyle(style: Style): Either<LoadingStyleFailure, Unit>

    fun showLayer(layer: Layer)

    fun hideLayer(layer: Layer)
}

/** Loads a style with its dark variant and layer mappings. */
interface StyleLoader {
    fun load(uri: Uri, layerMappingUri: Uri?, darkUri: Uri?, darkLayerMappingUri: Uri?): Either<LoadingStyleFailure, CompoundStyle>
}

/** Fetches what a style refers to (sprites, glyphs) before it is shown, and keeps a copy of it. */
interface StyleContentPreloader {
    fun preload(style: CompoundStyle): Either<LoadingStyleFailure, CompoundStyle>

    /** Forgets the copy kept for the style. */
    fun removeLongestUnusedCopy(style: CompoundStyle)
}

/** Keeps the style the map shows. */
interface StyleRepository {
    val current: CompoundStyle?

    fun saveCurrent(style: CompoundStyle)
}
